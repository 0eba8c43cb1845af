/*
 * Abstract data-binding base for the device notification settings layout. It holds final
 * references to its buttons, text inputs, a custom cell view, three LinearLayouts, the channel
 * RecyclerView and six included switch rows typed as SwitchTextBinding. The framework inflates the
 * layout through inflate, builds the concrete subclass and passes every mapped view and included
 * binding into the constructor in one fixed order. The getters return fields under names of their
 * own, so read each getter's body to see which view it returns.
 */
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
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout rootLayout;
    /**
     * Included row layouts are exposed as their own bindings rather than as views. A row's text
     * and switch are reached through the fields of SwitchTextBinding.
     */
    public final SwitchTextBinding connectionItem;
    public final SwitchTextBinding emailItem;
    public final SwitchTextBinding motionItem;
    public final SwitchTextBinding notificationItem;
    public final SwitchTextBinding pushItem;
    public final SwitchTextBinding soundItem;
    public final EditText memoInput;
    public final EditText nameInput;
    public final RecyclerView channelList;
    public final TextView titleText;

    /**
     * The argument order differs from the field declaration order, and many parameters share a
     * type (six SwitchTextBinding, three MaterialButton, three LinearLayout, two EditText). A
     * swapped argument in a subclass's super call still compiles but wires the wrong view.
     */
    public NotificationSettingsBaseBinding(Object obj, View root, int i,
                                           MaterialButton addScheduleButton, MaterialButton okButton, EditText nameInput, EditText memoInput, SwitchTextBinding emailItem, SwitchTextBinding connectionItem, MaterialButton addButton, SwitchTextBinding motionItem, SwitchTextBinding soundItem, TextView titleText, NotificationSettingCellView notificationCell, SwitchTextBinding pushItem, LinearLayout rootLayout, LinearLayout contentLayout, LinearLayout footerLayout, RecyclerView channelList, SwitchTextBinding notificationItem) {
        super(obj, root, i);
        this.okButton = okButton;
        this.addButton = addButton;
        this.nameInput = nameInput;
        this.memoInput = memoInput;
        this.emailItem = emailItem;
        this.connectionItem = connectionItem;
        this.addScheduleButton = addScheduleButton;
        this.motionItem = motionItem;
        this.soundItem = soundItem;
        this.titleText = titleText;
        this.notificationCell = notificationCell;
        this.pushItem = pushItem;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.channelList = channelList;
        this.notificationItem = notificationItem;
    }

    public LinearLayout getRootSchedule() {
        return contentLayout;
    }

    public LinearLayout getRootBasic() {
        return rootLayout;
    }

    public SwitchTextBinding getNetworkItem() {
        return emailItem;
    }

    public SwitchTextBinding getMailItem() {
        return motionItem;
    }

    public SwitchTextBinding getSoundEvent() {
        return notificationItem;
    }

    public SwitchTextBinding getMotionEvent() {
        return soundItem;
    }

    public RecyclerView getScheduleList() {
        return channelList;
    }

    public TextView getNoScheduleHolderView() {
        return titleText;
    }

    /**
     * Inflates fragment_device_settings_notification with the default DataBindingComponent and
     * returns the framework-built subclass, typed as this base.
     */
    public static NotificationSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
