/*
 * Concrete binding for the password-forgotten layout. The static table gives the e-mail layout,
 * the input and the reset button fixed slots 1 to 3, so mapBindings can find them by id, and slot
 * 0 holds the root. The constructor casts those slots into the superclass fields, keeps the root
 * itself and registers the binding on the view. The layout binds no expressions, so
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public class PasswordForgottenBindingImpl extends PasswordForgottenBinding {
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns; the count of 4
     * passed to mapBindings must be greater than the highest slot used here, which is 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.layoutPasswordForgottenEmail, 1);
        sViewsWithIds.put(R.id.edtPasswordForgottenEmail, 2);
        sViewsWithIds.put(R.id.btnResetPassword, 3);
    }

    public PasswordForgottenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // The views are looked up once and handed to the superclass.
    private PasswordForgottenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MaterialButton) bindings[3], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
        // Slot 0 is the root LinearLayout; the superclass has no field for it, so this class keeps
        // it.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings relied on to find this view, so it no longer carries
        // binding markers.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings resets the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
