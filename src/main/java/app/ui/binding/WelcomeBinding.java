/*
 * Holds the views of a welcome layout that has no variables. Five views are placed by id into
 * slots 1 to 5 and passed to ButtonBarBinding. The root in slot 0 is kept here. A rebind only
 * clears the dirty flag, so nothing in the layout is ever written by this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public class WelcomeBinding extends ButtonBarBinding {
    
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Only bit 0x1 is ever set, by invalidateAll, and executeBindings clears it.
     */
    public long dirtyFlags;
    
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    public WelcomeBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots cover the root plus the five ids listed in VIEW_INDEX_MAP.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_INDEX_MAP));
    }

    // The views are mapped once and handed on to the superclass constructor.
    private WelcomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent, 
            view, 
            0, 
            (MaterialButton) bindings[4], 
            (MaterialButton) bindings[5], 
            (ImageView) bindings[2], 
            (ImageView) bindings[1], 
            (TextView) bindings[3]
        );
        
        this.dirtyFlags = -1L;
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this instance lets the data binding library recover the binding
        // from the view.
        view.setTag(R.id.dataBinding, this);
        
        this.invalidateAll();
    }

    static {
        VIEW_INDEX_MAP.put(R.id.logo_mark, 1);
        VIEW_INDEX_MAP.put(R.id.logo, 2);
        VIEW_INDEX_MAP.put(R.id.logo_word_ccv, 3);
        VIEW_INDEX_MAP.put(R.id.btnToLogin, 4);
        VIEW_INDEX_MAP.put(R.id.btnToRegister, 5);
    }

    @Override
    public void executeBindings() {
        // With nothing bound, a pass only resets the flag so that hasPendingBindings reports false
        // afterwards.
        synchronized (this) {
            dirtyFlags = 0;
            return;
            
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
                
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag makes hasPendingBindings true until the requested rebind runs
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes zero, so there is
        // never a change to react to.
        return false;
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
