/*
 * Concrete binding for the camera event list layout; its only computed binding is the header
 * background colour. The constructor maps the inflated views into a four-slot array, passes them
 * to EventListBaseBinding, clears their binding tags, registers itself on the root and calls
 * invalidateAll. The framework then calls executeBindings, which paints the header once per
 * invalidation. The layout has no variables and no observed fields, so invalidateAll is the only
 * thing that marks it dirty.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class EventListBinding extends EventListBaseBinding {

    /**
     * Maps the ids of views with no binding expressions to their slots in the array mapBindings
     * returns: the back button to 2 and the list to 3. Slots 0 (root) and 1 (header) are found
     * through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnHomeAsUp, 2);
        sViewsWithIds.put(R.id.listEvent, 3);
    }

    public EventListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EventListBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (TextView) objArr[1],
                (ImageButton) objArr[2],
                (ConstraintLayout) objArr[0],
                (RecyclerView) objArr[3]);
        this.headerText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        int i;
        // Copies and clears the flags under the lock. If invalidateAll runs during the rest of
        // this method, its bit survives for the next pass instead of being wiped.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Records which background colour branch applies
        if ((j & 1) != 0) {
            j |= this.headerText.getResources().getString(R.string.applicationLabel)
                    .equals(this.headerText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 4L : 2L;
        }
        // When the applicationLabel string equals the other app-name string, the header gets
        // theme_color; otherwise it gets theme_color_ccv. Example: after invalidateAll the
        // snapshot is 1, so the colour is recomputed; a later pass with a snapshot of 0 changes
        // nothing.
        if ((j & 1) != 0) {
            TextView textView = this.headerText;
            if (textView.getResources().getString(R.string.applicationLabel)
                    .equals(this.headerText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                i = ViewDataBinding.getColorFromResource(this.headerText, R.color.theme_color);
            } else {
                i = ViewDataBinding.getColorFromResource(this.headerText, R.color.theme_color_ccv);
            }
            textView.setBackground(new ColorDrawable(i));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
