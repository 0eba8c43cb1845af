/*
 * Binds a row of three NumberPickers separated by two delimiter texts inside a LinearLayout root.
 * The public constructor finds the six views by id, and the private one passes them to the
 * superclass and registers this binding on the root. The layout has no variables, so each pass
 * only clears the single dirty bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;

public class TimePickerBinding extends TimePickerBindingBase {

    public long dirtyFlags;
    public final LinearLayout rootLayout;

    /**
     * The odd slots 1, 3 and 5 are the number pickers and the even slots 2 and 4 are the
     * delimiters. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray _sparseArray = new SparseIntArray();
        sViewsWithIds = _sparseArray;
        sViewsWithIds.put(R.id.majorNumber, 1);
        sViewsWithIds.put(R.id.leftDelimiter, 2);
        sViewsWithIds.put(R.id.mediumNumber, 3);
        sViewsWithIds.put(R.id.rightDelimiter, 4);
        sViewsWithIds.put(R.id.minorNumber, 5);
    }

    public TimePickerBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above. Null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings holds the layout's views by binding index
    private TimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the left delimiter (slot 2) first, then the pickers in slots 1, 3
        // and 5, then the right delimiter (slot 4).
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (NumberPicker) bindings[1],
                (NumberPicker) bindings[3],
                (NumberPicker) bindings[5],
                (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this object for the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the first pass clears it.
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
