/*
 * Concrete binding for the schedule editor layout. It covers a time-range block, a weekday layout
 * holding five included switch rows, seven day checkboxes, two text inputs and two action buttons.
 * The constructor maps 23 slots, passes most of them to SettingsFormBinding2, keeps four labels
 * and two layouts itself, attaches the included rows as contained bindings and calls
 * invalidateAll. executeBindings writes fixed text and theme-dependent colours on a full refresh
 * and copies the two string variables into the inputs when they change. It then runs every
 * included row's bindings. The setters, onFieldChange and invalidateAll all share one bit mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;

import app.util.StringBuilders;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ScheduleSettingBinding extends SettingsFormBinding2 {

    /**
     * Declares that slot 1, the weekday layout, contains five includes of
     * item_preference_icon_switch whose bindings land in slots 9 to 13. mapBindings binds those
     * rows and stores their binding objects in those slots. The table is sized 23 so it can be
     * indexed by the same slot numbers.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views: the seven day checkboxes go to slots 14 to 20, and the cancel and add buttons
     * go to 21 and 22. They need no binding tags because this class binds nothing to them.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * onFieldChange sets bits 1, 2, 4, 8 and 16 for the five observed rows. setSecondaryText sets
     * 32, setPrimaryText sets 64 and invalidateAll sets 128. The initial -1 keeps everything
     * pending until the constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout timeRangeLayout;
    public final LinearLayout weekdayLayout;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final TextView timePresentationText;
    public final TextView meridiemText;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch"}, new int[]{9, 10, 11, 12, 13}, new int[]{R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mondayCheckBox, 14);
        sViewsWithIds.put(R.id.tuesdayCheckBox, 15);
        sViewsWithIds.put(R.id.wednesdayCheckBox, 16);
        sViewsWithIds.put(R.id.thursdayCheckBox, 17);
        sViewsWithIds.put(R.id.fridayCheckBox, 18);
        sViewsWithIds.put(R.id.saturdayCheckBox, 19);
        sViewsWithIds.put(R.id.sundayCheckBox, 20);
        sViewsWithIds.put(R.id.addScheduleButtonCancel, 21);
        sViewsWithIds.put(R.id.addScheduleButton, 22);
    }

    public ScheduleSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ScheduleSettingBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The 5 is the number of observed local fields, matching the five row indices
        // onFieldChange accepts. The slots must follow the superclass parameter order. Many
        // arguments share a type, for example slot 6 is the first TextInputEditText and slot 5 the
        // second, so swapping two slots compiles but wires the wrong view.
        super(bindingComponent, root, 5, (MaterialButton) objArr[22], (MaterialButton) objArr[21], (CheckBox) objArr[4], (SwitchTextBinding) objArr[13], (TextInputEditText) objArr[6], (CheckBox) objArr[18], (SwitchTextBinding) objArr[9], (CheckBox) objArr[14], (SwitchTextBinding) objArr[11], (SwitchTextBinding) objArr[10], (CheckBox) objArr[19], (SwitchTextBinding) objArr[12], (TextInputEditText) objArr[5], (CheckBox) objArr[20], (CheckBox) objArr[17], (CheckBox) objArr[15], (CheckBox) objArr[16]);

        // Views that receive bound values carry binding tags from layout processing. Each tag is
        // cleared once its view has been mapped.
        this.rememberCheckBox.setTag(null);
        ViewDataBinding viewDataBinding = this.emailLayout;
        if (viewDataBinding != null) {
            // Making the included row a contained binding ties it to this binding, so the row's
            // own rebind requests are routed through the parent instead of being scheduled
            // separately.
            setContainedBinding(viewDataBinding);
        }
        this.emailEdit.setTag(null);
        ViewDataBinding viewDataBinding2 = this.passwordLayout;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.timeRangeLayout = (LinearLayout) objArr[0];
        this.timeRangeLayout.setTag(null);
        this.weekdayLayout = (LinearLayout) objArr[1];
        this.weekdayLayout.setTag(null);
        this.startTimeText = (TextView) objArr[2];
        this.startTimeText.setTag(null);
        this.timePresentationText = (TextView) objArr[3];
        this.timePresentationText.setTag(null);
        this.endTimeText = (TextView) objArr[7];
        this.endTimeText.setTag(null);
        this.meridiemText = (TextView) objArr[8];
        this.meridiemText.setTag(null);
        ViewDataBinding viewDataBinding3 = this.confirmLayout;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.phoneLayout;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        ViewDataBinding viewDataBinding5 = this.nameLayout;
        if (viewDataBinding5 != null) {
            setContainedBinding(viewDataBinding5);
        }
        this.nameEdit.setTag(null);
        // Registers this object on the root so DataBindingUtil.getBinding(root) returns it.
        // invalidateAll comes last because it calls into the included bindings and fields assigned
        // above.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String str;
        String str2;
        long j;
        // Copying and clearing the mask under the lock means a setter that runs during this pass
        // keeps its bit, and that change is handled on the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        str2 = this.emailText;
        str = this.passwordText;
        // Records which text colour branch applies to each label
        if ((j & 128) != 0) {
            j |= this.startTimeText.getResources().getString(R.string.applicationLabel)
                    .equals(this.startTimeText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 2048L : 1024L;
            if ((j & 128) != 0) {
                j |= this.endTimeText.getResources().getString(R.string.applicationLabel)
                        .equals(this.endTimeText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 8192L : 4096L;
            }
            if ((j & 128) != 0) {
                j |= this.meridiemText.getResources().getString(R.string.applicationLabel)
                        .equals(this.meridiemText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 512L : 256L;
            }
        }
        // j2 matches bit 32 (setSecondaryText) or 128, and j6 matches bit 64 (setPrimaryText) or
        // 128. Example: after setPrimaryText alone the snapshot is 64, so j6 is 64 and j2 is 0.
        // Only emailEdit is rewritten, with passwordText.
        long j2 = j & 160;
        long j6 = j & 192;
        // Only a full refresh (bit 128) reaches this block; variable setters and row changes never
        // do. Each label gets theme_color_pressed when the applicationLabel string equals the
        // other app-name string, and theme_color_ccv otherwise.
        if ((j & 128) != 0) {
            CheckBox checkBox = this.rememberCheckBox;
            TextViewBindingAdapter.setText(checkBox, checkBox.getResources().getString(R.string.timer_setting_all_day_long));
            SwitchTextBinding emailItem = this.emailLayout;
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_connection, emailItem);
            SwitchTextBinding passwordItem = this.passwordLayout;
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_mail_notification, passwordItem);
            TextView textView = this.startTimeText;
            textView.setTextColor(textView.getResources().getString(R.string.applicationLabel)
                    .equals(this.startTimeText.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.startTimeText, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.startTimeText, R.color.theme_color_ccv));
            TextView textView2 = this.timePresentationText;
            TextViewBindingAdapter.setText(textView2, textView2.getResources().getString(R.string.common_time_presentation));
            TextView textView3 = this.endTimeText;
            textView3.setTextColor(textView3.getResources().getString(R.string.applicationLabel)
                    .equals(this.endTimeText.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.endTimeText, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.endTimeText, R.color.theme_color_ccv));
            TextView textView4 = this.meridiemText;
            textView4.setTextColor(textView4.getResources().getString(R.string.applicationLabel)
                    .equals(this.meridiemText.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.meridiemText, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.meridiemText, R.color.theme_color_ccv));
            SwitchTextBinding confirmItem = this.confirmLayout;
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_motion, confirmItem);
            SwitchTextBinding phoneItem = this.phoneLayout;
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_push_notification, phoneItem);
            SwitchTextBinding nameItem = this.nameLayout;
            StringBuilders.applyStringResource(getRoot(), R.string.notification_setting_event_sound, nameItem);
        }
        if (j6 != 0) {
            // passwordText, stored by setPrimaryText, is written into emailEdit. emailText, stored
            // by setSecondaryText, goes to nameEdit below.
            TextViewBindingAdapter.setText(this.emailEdit, str);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, str2);
        }
        // The included rows run after this binding's own writes, on every pass, even when only a
        // variable changed. executeBindingsOn runs a row only if that row has pending bindings.
        executeBindingsOn(passwordLayout);
        executeBindingsOn(phoneLayout);
        executeBindingsOn(confirmLayout);
        executeBindingsOn(nameLayout);
        executeBindingsOn(emailLayout);
    }

    /**
     * Reports pending work if this binding's mask is non-zero or any of the five included rows has
     * pending bindings. The rows are checked in the same order they are executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.passwordLayout.hasPendingBindings()) {
            return true;
        }
        if (this.phoneLayout.hasPendingBindings()) {
            return true;
        }
        if (this.confirmLayout.hasPendingBindings()) {
            return true;
        }
        if (this.nameLayout.hasPendingBindings()) {
            return true;
        }
        if (this.emailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the mask to exactly 128, dropping any individual bits, since 128 alone passes every
     * test in executeBindings. Each included row is invalidated too, so the following pass
     * refreshes the rows as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        this.passwordLayout.invalidateAll();
        this.phoneLayout.invalidateAll();
        this.confirmLayout.invalidateAll();
        this.nameLayout.invalidateAll();
        this.emailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        if (i == 0) {
            SwitchTextBinding switchTextBinding = (SwitchTextBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    z = true;
                }
            }
            return z;
        } else if (i == 1) {
            SwitchTextBinding switchTextBinding2 = (SwitchTextBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    z = true;
                }
            }
            return z;
        } else if (i == 2) {
            SwitchTextBinding switchTextBinding3 = (SwitchTextBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                    z = true;
                }
            }
            return z;
        } else if (i == 3) {
            SwitchTextBinding switchTextBinding4 = (SwitchTextBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                    z = true;
                }
            }
            return z;
        } else if (i != 4) {
            return false;
        } else {
            SwitchTextBinding switchTextBinding5 = (SwitchTextBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Stores passwordText, marks bit 64 and notifies id 17, the same id that setVariable routes
     * here.
     */
    @Override
    public void setPrimaryText(String str) {
        this.passwordText = str;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setSecondaryText(String str) {
        this.emailText = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (50 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
