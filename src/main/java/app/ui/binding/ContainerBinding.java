/*
 * Binds a layout that has no variables. It maps two views, keeps the tagged root as
 * containerLayout, and passes the view mapped by id to FrameLayoutBinding. Its single dirty bit
 * only tracks whether the one pending pass has run, and that pass does nothing besides clearing
 * the bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

public class ContainerBinding extends FrameLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout containerLayout;

    public ContainerBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 2 slots: slot 0 comes from the root's binding tag and slot 1 from the id entry
        // in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The view in slot 1, found through its id, is handed to the base constructor. Slot 0 is
        // kept in this class.
        super(bindingComponent, view, 0, (FrameLayout) objArr[1]);
        this.dirtyFlags = -1;
        this.containerLayout = (ConstraintLayout) objArr[0];
        this.containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions there are no views to update, so the pass only clears the
            // pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so hasPendingBindings stays true until the next
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Places the containerLayout id view in slot 1, the slot cast to FrameLayout in the
        // constructor.
        sparseIntArray.put(R.id.containerLayout, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
