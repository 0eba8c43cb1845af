/*
 * Binds a list screen made of a CoordinatorLayout root, an app bar with a collapsing toolbar and a
 * RecyclerView, all held by the superclass. The public constructor finds the views, and the
 * private one passes them on and registers this binding on the root. The layout has no variables,
 * so each pass only clears the flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;

public class RecordListBinding extends RecyclerListBinding {

    public long dirtyFlags;

    /**
     * Id-to-slot table for the three views found by id. Slot 0 is the CoordinatorLayout root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sViewsWithIds.put(R.id.mainAppBar, 1);
        sViewsWithIds.put(R.id.mainCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.record_list, 3);
    }

    public RecordListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above. Null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // bindings holds the layout's views by binding index
    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, so the root from slot 0 comes
        // after slots 1 and 2.
        super(bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[1],
                (CollapsingToolbarLayout) bindings[2],
                (CoordinatorLayout) bindings[0],
                (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        this.coordinator.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the first executeBindings pass clears it.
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
