package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.NotificationSettingCellView;
import com.primeapp.cloudcamera.R;

public abstract class NotificationSettingsBaseBinding extends ViewDataBinding {

    public static final int sIncludeIndex = 0;

    public final MaterialButton addScheduleButton;
    public final MaterialButton okButton;
    public final MaterialButton addButton;
    public final NotificationSettingCellView notificationCell;
    public final LinearLayout rootSchedule;
    public final LinearLayout footerLayout;
    public final LinearLayout rootBasic;
    public final SwitchTextBinding connectionItem;
    public final SwitchTextBinding networkItem;
    public final SwitchTextBinding mailItem;
    public final SwitchTextBinding soundEvent;
    public final SwitchTextBinding pushItem;
    public final SwitchTextBinding motionEvent;
    public final EditText memoInput;
    public final EditText nameInput;
    public final RecyclerView scheduleList;
    public final TextView noScheduleHolderView;

    public NotificationSettingsBaseBinding(Object obj, View root, int i,
                                           MaterialButton addScheduleButton, MaterialButton okButton, EditText nameInput, EditText memoInput, SwitchTextBinding networkItem, SwitchTextBinding connectionItem, MaterialButton addButton, SwitchTextBinding mailItem, SwitchTextBinding motionEvent, TextView noScheduleHolderView, NotificationSettingCellView notificationCell, SwitchTextBinding pushItem, LinearLayout rootBasic, LinearLayout rootSchedule, LinearLayout footerLayout, RecyclerView scheduleList, SwitchTextBinding soundEvent) {
        super(obj, root, i);
        this.okButton = okButton;
        this.addButton = addButton;
        this.nameInput = nameInput;
        this.memoInput = memoInput;
        this.networkItem = networkItem;
        this.connectionItem = connectionItem;
        this.addScheduleButton = addScheduleButton;
        this.mailItem = mailItem;
        this.motionEvent = motionEvent;
        this.noScheduleHolderView = noScheduleHolderView;
        this.notificationCell = notificationCell;
        this.pushItem = pushItem;
        this.rootBasic = rootBasic;
        this.rootSchedule = rootSchedule;
        this.footerLayout = footerLayout;
        this.scheduleList = scheduleList;
        this.soundEvent = soundEvent;
    }

    public static NotificationSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
