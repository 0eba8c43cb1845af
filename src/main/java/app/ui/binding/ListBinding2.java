/*
 * Binds a layout whose only bound view is a RecyclerView and which declares no variables. Its
 * dirty flags therefore only track whether the first pass is pending: invalidateAll sets 0x1, and
 * executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.primeapp.cloudcamera.R;

public class ListBinding2 extends ListBinding {

    public long mDirtyFlags = -1L;

    public ListBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
                , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be recovered from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
