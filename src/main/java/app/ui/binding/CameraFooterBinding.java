/*
 * Binds a footer of three checked options with fixed labels, using no variables. The public
 * constructor collects four views from the root, and the private one hands them to the parent,
 * registers itself on the root and calls invalidateAll. That leaves only dirty bit 1 set, so the
 * next executeBindings snapshots and clears the flags under the lock and writes the three option
 * texts from string resources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class CameraFooterBinding extends CheckedOptionsBinding {
    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll then narrows it to bit 1.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public CameraFooterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four slots: slot 0 is the root LinearLayout and slots 1 to 3 are
        // the options. No included layouts and no id map are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null));
    }

    private CameraFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the parent in the order 3, 1, 2. localFieldCount is 0 because no
        // observable object is tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (CheckedTextView) bindings[3], (CheckedTextView) bindings[1], (CheckedTextView) bindings[2]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // These tags are the markers mapBindings used to find the views, and they are cleared once
        // the views are captured.
        linearLayout.setTag((Object) null);
        this.optionOne.setTag((Object) null);
        this.optionTwo.setTag((Object) null);
        this.optionThree.setTag((Object) null);
        // Registering under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // binding later.
        root.setTag(R.id.dataBinding, this);
        // Must run after the option fields are set, because executeBindings writes to all three.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them in one locked step means a concurrent invalidateAll
        // lands in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 1, so the resource texts are rewritten once per
        // invalidation, not on every pass.
        if ((dirtyFlags & 1) != 0) {
            TextViewBindingAdapter.setText(this.optionOne, this.optionOne.getResources().getString(R.string.camera_footer_share_invisible));
            TextViewBindingAdapter.setText(this.optionTwo, this.optionTwo.getResources().getString(R.string.camera_footer_share_live_and_store));
            TextViewBindingAdapter.setText(this.optionThree, this.optionThree.getResources().getString(R.string.camera_footer_share_live_only));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
