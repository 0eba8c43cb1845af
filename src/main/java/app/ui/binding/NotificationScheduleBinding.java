/*
 * Binds the notification schedule screen. It covers six included icon-switch rows, four labels
 * whose text colour depends on a comparison of two string resources, and views found by id for the
 * schedule list and buttons. The constructor maps 21 view slots, hands most of them to the base
 * class, registers the included rows as child bindings and starts a full refresh. executeBindings
 * does its own work only under bit 512, the full-refresh bit set by invalidateAll, and then always
 * asks each included row to execute. A change in a row reaches this binding through onFieldChange,
 * which marks one bit per row.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.NotificationSettingCellView;

import app.util.StringBuilders;

public class NotificationScheduleBinding extends NotificationSettingsBaseBinding {

    /**
     * Slot 3, a LinearLayout, hosts six includes of item_preference_icon_switch, whose bindings
     * land in slots 6 to 11. The number 21 is the total slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views without a binding tag are found by id and placed in slots 12 to 20.
     */
    public static final SparseIntArray viewIdMap;
    public final TextView eventConnectionLabel;
    public final TextView motionLabel;
    public final TextView pushLabel;
    public final TextView soundLabel;
    /**
     * Bits 1 to 32 mark the six included rows (local fields 0 to 5) as changed, and bit 512 is the
     * full refresh.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        INCLUDES.setIncludes(3, new String[]{"item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch","item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch"}, new int[]{6, 7, 8, 9, 10, 11}, new int[]{R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.notificationScheduleView, 12);
        viewIdMap.put(R.id.root_schedule, 13);
        viewIdMap.put(R.id.connectTime, 14);
        viewIdMap.put(R.id.backToBasicButton, 15);
        viewIdMap.put(R.id.noScheduleHolderView, 16);
        viewIdMap.put(R.id.schedule_list, 17);
        viewIdMap.put(R.id.goToScheduleButton, 18);
        viewIdMap.put(R.id.connectTimeEdit, 19);
        viewIdMap.put(R.id.addScheduleButton, 20);
    }

    /**
     * mapBindings returns 21 entries. Slots 1, 2, 4 and 5 are the labels kept in this class, and
     * every other slot goes to the base constructor.
     */
    public NotificationScheduleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 21,
                        INCLUDES, viewIdMap));
    }

    private NotificationScheduleBinding(DataBindingComponent bindingComponent, View view,
                                        Object[] root_schedule) {

        super(bindingComponent, view, 6,
                (MaterialButton) root_schedule[20],
                (MaterialButton) root_schedule[15],
                (EditText) root_schedule[14],
                (EditText) root_schedule[19],
                (SwitchTextBinding) root_schedule[10],
                (SwitchTextBinding) root_schedule[11],
                (MaterialButton) root_schedule[18],
                (SwitchTextBinding) root_schedule[6],
                (SwitchTextBinding) root_schedule[8],
                (TextView) root_schedule[16],
                (NotificationSettingCellView) root_schedule[12],
                (SwitchTextBinding) root_schedule[7],
                (LinearLayout) root_schedule[3],
                (LinearLayout) root_schedule[13],
                (LinearLayout) root_schedule[0],
                (RecyclerView) root_schedule[17],
                (SwitchTextBinding) root_schedule[9]);
        // This is set after super returns, so every bit counts as dirty until invalidateAll below
        // narrows the flags to 512.
        this.dirtyFlags = -1L;
        // setContainedBinding makes each included row a child of this binding, so the row's rebind
        // requests are routed through this binding.
        if (this.emailItem != null) {
            setContainedBinding(this.emailItem);
        }
        if (this.connectionItem != null) {
            setContainedBinding(this.connectionItem);
        }
        if (this.motionItem != null) {
            setContainedBinding(this.motionItem);
        }
        // Clears the tag that mapBindings used to locate each label.
        this.eventConnectionLabel = ((TextView) root_schedule[1]);
        this.eventConnectionLabel.setTag(null);
        this.motionLabel = ((TextView) root_schedule[2]);
        this.motionLabel.setTag(null);
        this.pushLabel = ((TextView) root_schedule[4]);
        this.pushLabel.setTag(null);
        this.soundLabel = ((TextView) root_schedule[5]);
        this.soundLabel.setTag(null);
        if (this.soundItem != null) {
            setContainedBinding(this.soundItem);
        }
        if (this.pushItem != null) {
            setContainedBinding(this.pushItem);
        }
        // notificationCell and footerLayout are base-class fields, and their tags are cleared the
        // same way as the labels' tags.
        this.notificationCell.setTag(null);
        this.footerLayout.setTag(null);
        if (this.notificationItem != null) {
            setContainedBinding(this.notificationItem);
        }
        // Tagging the root with this binding lets the binding be found from the view.
        // invalidateAll then schedules the first full pass.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Only bit 512 drives this binding's own work. Bits 1 to 32 from the rows are cleared here
     * with no effect beyond the child passes at the end, which run on every call.
     */
    @Override
    public void executeBindings() {
        long j0;
        int i0;
        int i1;
        String s0;
        TextView textView0;
        TextView textView1;
        Resources resourceList0;
        TextView textView2;
        TextView textView3;
        Resources resourceList1;
        long j2;
        long j1;
        // The flags are taken and cleared under the lock, so a bit that a row sets during this
        // pass waits for the next pass.
        synchronized (this) {
            j0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 512 is the full-refresh bit from invalidateAll(); the other bits set here only record which way
        // each label comparison went, and c() never reads them afterwards.
        if((j0 & 512L) != 0L) {
            textView0 = this.eventConnectionLabel;
            // i0 and i1 hold the ids of the two strings compared in this block.
            resourceList0 = textView0.getResources();
            i0 = R.string.applicationLabel;
            s0 = resourceList0.getString(i0);
            textView1 = this.eventConnectionLabel;
            i1 = R.string.app_name_pelvavio_viewer;
            if(!s0.equals(textView1.getResources().getString(i1))) {
                j1 = j0 | 0x4000L;
                j0 = j1;
            }
            else {
                j1 = j0 | 0x8000L;
                j0 = j1;
            }
            // This check still holds here, because the OR above never clears bit 512. Each of the
            // following three checks therefore runs whenever the first one did.
            if((j0 & 512L) != 0L) {
                if(!this.soundLabel.getResources().getString(i0).equals(this.soundLabel.getResources().getString(i1))) {
                    j2 = j0 | 1024L;
                    j0 = j2;
                }
                else {
                    j2 = j0 | 2048L;
                    j0 = j2;
                }
            }
            if((j0 & 512L) != 0L) {
                if(!this.pushLabel.getResources().getString(i0).equals(this.pushLabel.getResources().getString(i1))) {
                    j1 = j0 | 4096L;
                    j0 = j1;
                }
                else {
                    j1 = j0 | 8192L;
                    j0 = j1;
                }
            }
            if((j0 & 512L) != 0L) {
                if(!this.motionLabel.getResources().getString(i0).equals(this.motionLabel.getResources().getString(i1))) {
                    j2 = j0 | 65536L;
                    j0 = j2;
                }
                else {
                    j2 = j0 | 0x20000L;
                    j0 = j2;
                }
            }
        }

        if((j0 & 512L) != 0L) {
            // Each included row receives the root view and a string resource id. emailItem and
            // connectionItem are given the same resource.
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_connection, this.emailItem);
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_connection, this.connectionItem);
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_mail_notification, this.motionItem);
            textView3 = this.eventConnectionLabel;
            resourceList1 = textView3.getResources();
            i1 = R.string.applicationLabel;
            // The label takes the pressed theme colour when the two strings are equal, and the ccv
            // colour otherwise.
            if(resourceList1.getString(i1).equals(this.eventConnectionLabel.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                i0 = R.color.theme_color_pressed;
            }
            else {
                i0 = R.color.theme_color_ccv;
            }
            // getColorFromResource resolves the colour id against the label's context. All four
            // labels run the same comparison on the same resources, so all four end up with the
            // same colour.
            this.eventConnectionLabel.setTextColor(ViewDataBinding.getColorFromResource(textView3, i0));
            textView2 = this.motionLabel;
            if(textView2.getResources().getString(i1).equals(this.motionLabel.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                i0 = R.color.theme_color_pressed;
            }
            else {
                i0 = R.color.theme_color_ccv;
            }
            this.motionLabel.setTextColor(ViewDataBinding.getColorFromResource(textView2, i0));
            textView1 = this.pushLabel;
            if(textView1.getResources().getString(i1).equals(this.pushLabel.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                i0 = R.color.theme_color_pressed;
            }
            else {
                i0 = R.color.theme_color_ccv;
            }
            this.pushLabel.setTextColor(ViewDataBinding.getColorFromResource(textView1, i0));
            textView0 = this.soundLabel;
            if(textView0.getResources().getString(i1).equals(this.soundLabel.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                i0 = R.color.theme_color_pressed;
            }
            else {
                i0 = R.color.theme_color_ccv;
            }
            this.soundLabel.setTextColor(ViewDataBinding.getColorFromResource(textView0, i0));
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_motion, this.soundItem);
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_push_notification, this.pushItem);
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_sound, this.notificationItem);
        }

        // Runs on every call, not only under bit 512, so a change inside any row reaches the
        // screen whenever this binding executes.
        executeBindingsOn(motionItem);
        executeBindingsOn(pushItem);
        executeBindingsOn(soundItem);
        executeBindingsOn(notificationItem);
        executeBindingsOn(emailItem);
        executeBindingsOn(connectionItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.motionItem.hasPendingBindings()) {
            return true;
        }
        if(this.pushItem.hasPendingBindings()) {
            return true;
        }
        if(this.soundItem.hasPendingBindings()) {
            return true;
        }
        if(this.notificationItem.hasPendingBindings()) {
            return true;
        }
        if(this.emailItem.hasPendingBindings()) {
            return true;
        }
        if(this.connectionItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return onLocalField0Change(((SwitchTextBinding) object), fieldId);
            }
            case 1: {
                return onLocalField1Change(((SwitchTextBinding) object), fieldId);
            }
            case 2: {
                return onLocalField2Change(((SwitchTextBinding) object), fieldId);
            }
            case 3: {
                return onLocalField3Change(((SwitchTextBinding) object), fieldId);
            }
            case 4: {
                return onLocalField4Change(((SwitchTextBinding) object), fieldId);
            }
            case 5: {
                return onLocalField5Change(((SwitchTextBinding) object), fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        this.motionItem.invalidateAll();
        this.pushItem.invalidateAll();
        this.soundItem.invalidateAll();
        this.notificationItem.invalidateAll();
        this.emailItem.invalidateAll();
        this.connectionItem.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 maps to bit 1. For example, fieldId 0 turns flags 0 into 1, while any other
     * fieldId leaves the flags unchanged and returns false.
     */
    private boolean onLocalField0Change(SwitchTextBinding item, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 maps to bit 32.
     */
    private boolean onLocalField5Change(SwitchTextBinding item, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 maps to bit 8.
     */
    private boolean onLocalField3Change(SwitchTextBinding item, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 maps to bit 16.
     */
    private boolean onLocalField4Change(SwitchTextBinding item, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 maps to bit 2.
     */
    private boolean onLocalField1Change(SwitchTextBinding item, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 maps to bit 4.
     */
    private boolean onLocalField2Change(SwitchTextBinding item, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
