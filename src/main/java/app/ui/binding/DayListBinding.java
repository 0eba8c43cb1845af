/*
 * Binds a list layout whose only variable is a title string. setTitle, or setVariable with id 39,
 * stores the string, sets dirty bit 0x1 and requests a rebind. executeBindings then copies the
 * title into mDayLabel. Bit 0x2 is the invalidate-all bit, and the label is rewritten when either
 * bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DayListBinding extends TitledListBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Only day_list is found by ID, at slot 2; slots 0 and 1 are the root layout and the
        // label.
        sViewsWithIds.put(R.id.day_list, 2);
    }
    
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mDayLayout;
    @NonNull
    public final TextView mDayLabel;
    
    public DayListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, DayListBinding.sViewsWithIds));
    }
    
    private DayListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        super(bindingComponent, root, 0, (RecyclerView) mapBindings[2]);
        // Temporary value; invalidateAll replaces it with 0x2 at the end of the constructor.
        this.mDirtyFlags = -1;
        this.mDayLayout = (LinearLayout) mapBindings[0];
        this.mDayLayout.setTag((Object) null);
        this.mDayLabel = (TextView) mapBindings[1];
        this.mDayLabel.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String title = this.title;
        // 0x3 covers both bits, so a new title or invalidateAll alone rewrites the label. The
        // title is passed to setText as it is, null included.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mDayLabel, title);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int i, final Object o, final int j) {
        return false;
    }
    
    @Override
    public void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
