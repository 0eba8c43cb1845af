/*
 * Binds a login screen's views and colors one text view according to which application label the
 * build's resources carry. The constructor collects eight views, slots 0 and 1 by binding tag and
 * slots 2 to 7 by id, and passes all but the root to SendInquiryBinding by position. It keeps the
 * root ConstraintLayout in its own rootLayout3 field. invalidateAll sets the only dirty bit, and
 * on that bit executeBindings sets the text color of linkToPasswordForgotten.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

public class LoginAltBindingImpl extends SendInquiryBinding  {

    /**
     * Slots 2 to 7 hold the email input layout, email field, password input layout, password
     * field, login button and progress bar; this map is the same as LoginBindingImpl's.
     */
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
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public LoginAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private LoginAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last superclass argument gets null here, where LoginBindingImpl passes the root from
        // slot 0, so whatever the superclass stores from that argument is null for this binding.
        // Code that needs the root should use rootLayout3.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , null
            );
        // linkToPasswordForgotten is inherited and comes from the constructor arguments; its
        // binding tag is cleared just like the root's.
        this.linkToPasswordForgotten.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the full-refresh bit and the one bit executeBindings tests.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On a full refresh, adds bit 0x4 to the local copy when applicationLabel equals the
        // compared app-name string, and 0x2 otherwise. It then chooses the color by the same
        // comparison: theme_color_pressed on a match, theme_color_ccv otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
            if((dirtyFlags & 0x1L) != 0) {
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
    /**
     * Starts with all bits set, but invalidateAll at the end of construction overwrites it with
     * 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
