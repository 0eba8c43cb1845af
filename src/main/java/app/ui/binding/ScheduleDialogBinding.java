/*
 * Binds the add-schedule dialog: seven day check boxes, an all-day check box, two time text
 * fields, two fixed labels and the save and cancel buttons. setEndTime and setStartTime store the
 * two time strings and mark bits 0x1 and 0x2, which route the strings into the two text fields.
 * Bit 0x4, set by invalidateAll, reapplies the fixed texts and the start label colour. Most views
 * are handed to the superclass; this class keeps only the scroll container and the two labels.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;

public class ScheduleDialogBinding extends OptionsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids take slots 6 to 14. Slots 0 to 5 are the tagged views that
        // executeBindings writes to.
        sViewsWithIds.put(R.id.mondayCheckBox, 6);
        sViewsWithIds.put(R.id.tuesdayCheckBox, 7);
        sViewsWithIds.put(R.id.wednesdayCheckBox, 8);
        sViewsWithIds.put(R.id.thursdayCheckBox, 9);
        sViewsWithIds.put(R.id.fridayCheckBox, 10);
        sViewsWithIds.put(R.id.saturdayCheckBox, 11);
        sViewsWithIds.put(R.id.sundayCheckBox, 12);
        sViewsWithIds.put(R.id.addScheduleButtonCancel, 13);
        sViewsWithIds.put(R.id.addScheduleButton, 14);
    }
    /**
     * Bits: 0x1 means the end time changed, 0x2 the start time changed and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ScrollView scrollLayout;
    public final TextView startTimeText;
    public final TextView endTimeText;

    public ScheduleDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ScheduleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The day check boxes go to the superclass in alphabetical order of day name (Friday,
        // Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday), which is why their slots read
        // 10, 6, 11, 12, 9, 7, 8. Arguments match by position, so swapping two of the same type
        // still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[14]
                , (MaterialButton) bindings[13]
                , (CheckBox) bindings[3]
                , (TextInputEditText) bindings[5]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[11]
                , (TextInputEditText) bindings[4]
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[9]
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[8]);
        // firstCheck, endedTextField and startedTextField are superclass fields filled by the call
        // above, from slots 3, 5 and 4.
        this.firstCheck.setTag(null);
        this.endedTextField.setTag(null);
        this.scrollLayout = (ScrollView) bindings[0];
        this.scrollLayout.setTag(null);
        this.startTimeText = (TextView) bindings[1];
        this.startTimeText.setTag(null);
        this.endTimeText = (TextView) bindings[2];
        this.endTimeText.setTag(null);
        this.startedTextField.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and clear the flags in one locked step, so a setter that runs during the pass marks
        // a new bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        if ((dirtyFlags & 0x4L) != 0) {
            // 0x10 when the application label is the viewer app name, 0x8 otherwise
            dirtyFlags |= startTimeText.getResources().getString(R.string.applicationLabel)
                    .equals(startTimeText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x10L : 0x8L;
        }
        // Bit 0x4 is set only by invalidateAll. The all-day text, the start label colour and the
        // end label text are therefore written on the first pass and after full invalidations, but
        // never on a plain time change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.firstCheck, this.firstCheck.getResources().getString(R.string.timer_setting_all_day_long));

            int startTimeColor;
            // Equal resource strings pick theme_color_pressed; different ones pick
            // theme_color_ccv. Both resources are read again on every such pass.
            if (startTimeText.getResources().getString(R.string.applicationLabel)
                    .equals(startTimeText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                startTimeColor = R.color.theme_color_pressed;
            } else {
                startTimeColor = R.color.theme_color_ccv;
            }
            this.startTimeText.setTextColor(ViewDataBinding.getColorFromResource(this.startTimeText, startTimeColor));
            TextViewBindingAdapter.setText(this.endTimeText, this.endTimeText.getResources().getString(R.string.common_time_presentation));
        }
        // The 0x5 mask means the end time changed or a full pass is due. After setEndTime alone
        // the flags are 0x1, so primaryText goes into endedTextField and the start field is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.endedTextField, primaryText);
        }
        // The 0x6 mask means the start time changed or a full pass is due; secondaryText goes into
        // startedTextField.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.startedTextField, secondaryText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEndTime(String PrimaryText) {
        // The end time is stored as primaryText, and executeBindings writes it to endedTextField.
        this.primaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 17, the id setVariable maps to setEndTime; setStartTime below uses 50.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setStartTime(String SecondaryText) {
        // The start time is stored as secondaryText and is written to startedTextField.
        this.secondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-String value makes the cast throw ClassCastException. An unknown id returns false
        // and changes nothing.
        if (17 == variableId) {
            setEndTime((String) variable);
        }
        else if (50 == variableId) {
            setStartTime((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
