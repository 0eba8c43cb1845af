/*
 * Binds a name-entry layout whose bound views are a container LinearLayout, a TextInputLayout and
 * the TextInputEditText inside it. The layout declares no variables, so no data reaches these
 * views here. The dirty flags only record that the first pass is pending until executeBindings
 * clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public class PresetNameBinding extends InputFieldBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two Material text views carry ids and take slots 1 and 2. Slot 0, the container,
        // comes from a binding tag.
        sViewsWithIds.put(R.id.layoutPresetName, 1);
        sViewsWithIds.put(R.id.edtPresetName, 2);
    }
    public long mDirtyFlags = -1L;

    public PresetNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PresetNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the edit text, the input layout and the container in that order,
        // which is the reverse of their slot numbers 2, 1 and 0.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                , (LinearLayout) bindings[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view is bound from data, so a pass only clears the pending bit that
        // hasPendingBindings reports.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
