/*
 * Binds a registration form whose only binding logic is text color. On a full rebind it compares
 * two string resources and colors the remember check box and the message text with one of two
 * theme colors. Views are found once through mapBindings, partly by binding tags and partly by the
 * id table, and handed to the parent InputFormBinding. There are no variables and no observed
 * fields, so the single dirty bit 0x1 is set only by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class RegisterBinding extends InputFormBinding  {

    /**
     * Maps view ids to binding slots 3 to 9 for views found by id; slots 0 to 2 are the tagged
     * views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray SPARSE_IDS;
    
    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.layoutLoginEmail, 3);
        SPARSE_IDS.put(R.id.edtLoginEmail, 4);
        SPARSE_IDS.put(R.id.layoutRegisterPassword, 5);
        SPARSE_IDS.put(R.id.edtRegisterPassword, 6);
        SPARSE_IDS.put(R.id.layoutConfirmPassword, 7);
        SPARSE_IDS.put(R.id.edtConfirmPassword, 8);
        SPARSE_IDS.put(R.id.btnRegister, 9);
    }
    
    @NonNull
    public final ScrollView scrollRoot;
    
    public long dirtyFlags = -1L;
    
    public RegisterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: three tagged views plus the seven listed in SPARSE_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, SPARSE_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields and casts each slot to the view type the parent expects.
        super(bindingComponent, root, 0, (MaterialButton) bindings[9], (CheckBox) bindings[2], (TextInputEditText) bindings[8], (TextInputEditText) bindings[4], (TextInputEditText) bindings[6], (TextInputLayout) bindings[7], (TextInputLayout) bindings[3], (TextInputLayout) bindings[5], (TextView) bindings[1]);
        this.rememberCheckBox.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Always false, because no field is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Only bit 0x1 does work. The first block records each comparison's outcome as extra bits in
     * the local copy only; the colors below come from a fresh comparison. When the two strings
     * have equal content both views get theme_color_pressed, otherwise both get theme_color_ccv,
     * so the check box and the message always change color together.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The two resource strings are compared by content.
        if ((dirtyFlags & 0x1L) != 0) {
            {
                    dirtyFlags |= this.messageText.getResources().getString(R.string.applicationLabel).equals(this.messageText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x4L : 0x2L;
            }
            {
                    dirtyFlags |= this.rememberCheckBox.getResources().getString(R.string.applicationLabel).equals(this.rememberCheckBox.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x10L : 0x8L;
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.rememberCheckBox.setTextColor(this.rememberCheckBox.getResources().getString(R.string.applicationLabel).equals(this.rememberCheckBox.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.rememberCheckBox, R.color.theme_color_pressed) : ViewDataBinding.getColorFromResource(this.rememberCheckBox, R.color.theme_color_ccv));
            this.messageText.setTextColor(this.messageText.getResources().getString(R.string.applicationLabel).equals(this.messageText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.messageText, R.color.theme_color_pressed) : ViewDataBinding.getColorFromResource(this.messageText, R.color.theme_color_ccv));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
