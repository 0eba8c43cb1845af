/*
 * Binds a layout of three text input fields under a LinearLayout root, using the data binding
 * runtime. The public constructor finds the views. The private one hands them to the superclass,
 * registers this binding on the root and calls invalidateAll to schedule a first pass. The layout
 * has no variables, so each binding pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;

public class AddressFormBinding extends TextInputsBinding {

    public long dirtyFlags;
    public final LinearLayout rootLayout;

    /**
     * Maps each view found by id to its slot in the bindings array. Slot 0 is the root layout,
     * which is found without an id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray _sparseArray = new SparseIntArray();
        sViewsWithIds = _sparseArray;
        sViewsWithIds.put(R.id.address_text_field, 1);
        sViewsWithIds.put(R.id.confirm_address_text_field, 2);
        sViewsWithIds.put(R.id.message, 3);
    }

    public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three entries of sViewsWithIds. Null means the layout
        // includes no other bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // bindings holds the layout's views by binding index
    private AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks it up.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It stays set, so hasPendingBindings returns true, until
            // executeBindings clears it.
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
