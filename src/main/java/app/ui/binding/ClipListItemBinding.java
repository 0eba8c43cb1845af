/*
 * Binds one list row that shows a title above a RecyclerView. It stores a label string, tints the
 * title by comparing two string resources, and writes the label into the title. Setters and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock and applies only the parts they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.primeapp.cloudcamera.R;

public class ClipListItemBinding extends RecyclerListBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView has an id rather than a binding tag, so it takes slot 2 of the
        // three-slot bindings array. Slots 0 and 1 come from the layout's tagged views.
        sViewsWithIds.put(R.id.listMovieClips, 2);
    }
    /**
     * Bit 0x1 means the label changed and bit 0x2 means a full rebind. The initial -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout listLayout;
    public final TextView titleText;

    public ClipListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ClipListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]);
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A setter that runs during this pass
        // therefore marks a fresh bit and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String label = this.label;
        if ((dirtyFlags & 0x2L) != 0) {
            // 0x8 when the application label is the viewer app name, 0x4 otherwise
            dirtyFlags |= titleText.getResources().getString(R.string.applicationLabel)
                    .equals(titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x8L : 0x4L;
        }
        // The colour depends only on resources, so it is reapplied on a full rebind but not when
        // just the label changes. Equal strings choose colorPrimary; otherwise theme_color_ccv is
        // used.
        if ((dirtyFlags & 0x2L) != 0) {
            int titleColor;
            if (titleText.getResources().getString(R.string.applicationLabel)
                    .equals(titleText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                titleColor = R.color.colorPrimary;
            } else {
                titleColor = R.color.theme_color_ccv;
            }
            this.titleText.setTextColor(ViewDataBinding.getColorFromResource(this.titleText, titleColor));
        }
        // The 0x3 mask covers both bits. After setLabel alone the flags are 0x1, so the text is
        // set and the colour is skipped. After invalidateAll they are 0x2, and both steps run.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 23, the same id that setVariable routes to setLabel.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-String value makes the cast throw ClassCastException. Any other id returns false
        // and leaves the binding unchanged.
        if (23 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
