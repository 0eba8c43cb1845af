/*
 * Binds the login layout's eight views to SendInquiryBinding and colors linkToPasswordForgotten
 * according to the application label. mapBindings collects slots 0 and 1 by binding tag and slots
 * 2 to 7 by id. The private constructor passes all eight by position, with the root
 * ConstraintLayout as the last argument, then registers the binding on the root view and requests
 * a full refresh. When bit 0x1 is set, executeBindings picks theme_color_pressed or
 * theme_color_ccv for the link's text.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

public class LoginBindingImpl extends SendInquiryBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutLoginEmail, 2);
        sViewsWithIds.put(R.id.loginEmail, 3);
        sViewsWithIds.put(R.id.layoutLoginPassword, 4);
        sViewsWithIds.put(R.id.loginPassword, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.progressLogin, 7);
    }

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order: the login button from slot 6 comes first, then the two input layouts,
        // the TextView from slot 1, both edit fields, the progress bar and finally the root.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.linkToPasswordForgotten.setTag(null);
        // rootLayout is inherited and here receives the root from slot 0 through the constructor,
        // so unlike in LoginAltBindingImpl it is not null.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with 0x1, so the next pass always reapplies the link
                // color.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so an invalidateAll that arrives during
            // the pass schedules another one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            if((dirtyFlags & 0x1L) != 0) {
                // Adds 0x4 to the local copy on a match and 0x2 otherwise. When applicationLabel
                // equals the compared string, the link text becomes theme_color_pressed; any other
                // label gives theme_color_ccv.
                if (this.linkToPasswordForgotten.getResources().getString(R.string.applicationLabel).equals(this.linkToPasswordForgotten.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
                // the title color depends on which application label this build carries
                if (this.linkToPasswordForgotten.getResources().getString(R.string.applicationLabel).equals(this.linkToPasswordForgotten.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    this.linkToPasswordForgotten.setTextColor(ViewDataBinding.getColorFromResource(this.linkToPasswordForgotten, R.color.theme_color_pressed));
                }
                else {
                    this.linkToPasswordForgotten.setTextColor(ViewDataBinding.getColorFromResource(this.linkToPasswordForgotten, R.color.theme_color_ccv));
                }
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
