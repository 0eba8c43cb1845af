package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.TimerSettingCellView;
import com.primeapp.cloudcamera.R;

/**
 * Base for the timer settings screen: save button, title, option list and a timer cell view.
 */
public abstract class TimerSettingsBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    public final MaterialButton addScheduleButton;
    public final TextView noScheduleHolderView;
    public final RecyclerView scheduleList;
    public final TimerSettingCellView timeSchedule;

    /**
     * Parameter order must match the order subclasses pass bindings slots in.
     */
    public TimerSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton addScheduleButton
        , TextView noScheduleHolderView
        , RecyclerView scheduleList
        , TimerSettingCellView timeSchedule
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addScheduleButton = addScheduleButton;
        this.noScheduleHolderView = noScheduleHolderView;
        this.scheduleList = scheduleList;
        this.timeSchedule = timeSchedule;

    }
    static {
        // Always 0; it is not read in these classes.
        sBindingFlag = 0;
    }

    /** The add-schedule button, as the timer settings screen reads it. */
    public MaterialButton getSaveButton() {
        return addScheduleButton;
    }

    public static TimerSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
