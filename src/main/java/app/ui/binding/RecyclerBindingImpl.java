/*
 * Binds a layout whose root is the RecyclerView itself: mapBindings is asked for one slot, and
 * slot 0 is handed to the superclass. There are no bound expressions, so the dirty flag only
 * records whether invalidateAll has run since the last executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.primeapp.cloudcamera.R;

public class RecyclerBindingImpl extends RecyclerBinding {
    public long mDirtyFlags;

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings runs inside the super argument because Java allows no statement before the
        // super call; the cast fails if the layout root is not a RecyclerView.
        super(bindingComponent, view, 0, (RecyclerView) mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;

        this.recyclerView.setTag(null);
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
            this.mDirtyFlags = 1L;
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
