/*
 * Exposes the views of the fragment_device_settings_timer layout: a save button, a title text, an
 * option list and a timer cell view, each set once by the constructor. The getters return those
 * same fields under the names the timer settings screen reads. inflate builds the concrete binding
 * for the layout.
 */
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

public abstract class TimerSettingsBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    public final MaterialButton saveButton;
    public final TextView titleText;
    public final RecyclerView optionList;
    public final TimerSettingCellView timerCellView;

    public TimerSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton saveButton
        , TextView titleText
        , RecyclerView optionList
        , TimerSettingCellView timerCellView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.optionList = optionList;
        this.timerCellView = timerCellView;

    }
    static {
        sBindingFlag = 0;
    }

    /** The add-schedule button, as the timer settings screen reads it. */
    public MaterialButton getSaveButton() {
        return saveButton;
    }

    /**
     * Same view as getSaveButton; both names return saveButton.
     */
    public MaterialButton getAddScheduleButton() {
        return saveButton;
    }

    public TextView getNoScheduleHolderView() {
        // The placeholder for an empty schedule list is the view held as titleText.
        return titleText;
    }

    public RecyclerView getScheduleList() {
        // The schedule list is the RecyclerView held as optionList.
        return optionList;
    }

    public TimerSettingCellView getTimeSchedule() {
        return timerCellView;
    }

    public static TimerSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_device_settings_timer with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
