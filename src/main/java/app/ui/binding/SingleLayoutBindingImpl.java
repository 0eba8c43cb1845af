/*
 * Implements the single-layout binding, which has no variables and no text. Its only state is a
 * dirty flag that invalidateAll sets to 1 and executeBindings clears, so hasPendingBindings
 * reports true only until the next pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class SingleLayoutBindingImpl extends SingleLayoutBinding {

    public long dirtyFlags = -1L;

    public SingleLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills one slot, the root LinearLayout, which is read straight from the
        // returned array.
        super(bindingComponent, view, 0, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so field changes are ignored and false is returned.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
