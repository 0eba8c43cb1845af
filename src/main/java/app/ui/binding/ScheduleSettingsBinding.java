/*
 * Binds a schedule form inside a ScrollView root: a constraint layout, a spinner, labels, and a
 * minutes input with prefix and suffix texts, all held by the superclass. The public constructor
 * finds the nine views, and the private one passes them on and registers this binding on the root.
 * The layout has no variables, so invalidateAll only schedules a pass that clears its single dirty
 * bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;

public class ScheduleSettingsBinding extends SpinnerFormBinding {

    public long dirtyFlags;
    public final ScrollView rootScrollView;

    /**
     * Maps eight view ids to slots 1 to 8. Slot 0 is the ScrollView root, found without an id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray spareArray = new SparseIntArray();
        sViewsWithIds = spareArray;
        sViewsWithIds.put(R.id.layoutSearchCamera, 1);
        sViewsWithIds.put(R.id.selectPresetName, 2);
        sViewsWithIds.put(R.id.lblSchedule, 3);
        sViewsWithIds.put(R.id.txtScheduleMinutesPrefix, 4);
        sViewsWithIds.put(R.id.layoutScheduleMinutes, 5);
        sViewsWithIds.put(R.id.edtScheduleMinutes, 6);
        sViewsWithIds.put(R.id.txtScheduleMinutesSuffix, 7);
        sViewsWithIds.put(R.id.lblScheduleEnd, 8);
    }

    public ScheduleSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids in sViewsWithIds. Null means no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // bindings holds the layout's views by binding index
    private ScheduleSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6 comes first and
        // slot 7 last. Adding or moving an id in sViewsWithIds therefore means updating both the
        // table and these casts.
        super(bindingComponent,
                root,
                0,
                (TextInputEditText) bindings[6],
                (TextInputLayout) bindings[5],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (AppCompatSpinner) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        // The root ScrollView is kept in this class rather than the superclass, and its tag is
        // cleared once it has been located.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It reads as a pending binding until executeBindings runs.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
