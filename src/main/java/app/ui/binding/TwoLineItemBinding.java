/*
 * Binds a two-text row. setPrimaryText and setSecondaryText, or setVariable with ids 35 and 44,
 * store a string, set bit 0x2 or 0x1 and request a rebind. executeBindings then writes primaryText
 * to mSubtitleView and secondaryText to edtValue. invalidateAll sets bit 0x4, which both text
 * checks include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TwoLineItemBinding extends TextRowBaseBinding {
    public long mDirtyFlags;
    @NonNull
    public final TextView mSubtitleView;
    
    public TwoLineItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No ID map is passed; the three slots are the row layout (0), mSubtitleView (1) and
        // edtValue (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    
    private TwoLineItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        super(bindingComponent, root, 0, (TextView) mapBindings[2], (LinearLayout) mapBindings[0]);
        // Temporary value; invalidateAll replaces it with 0x4 at the end of the constructor.
        this.mDirtyFlags = -1;
        this.edtValue.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.mSubtitleView = (TextView) mapBindings[1];
        this.mSubtitleView.setTag((Object) null);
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
        final String secondaryText = this.secondaryText;
        final String primaryText = this.primaryText;
        // 0x5 is 0x1|0x4. For example, after setSecondaryText("x") the snapshot is 0x1, so
        // edtValue gets "x" and mSubtitleView is left as it was.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.edtValue, secondaryText);
        }
        // 0x6 is 0x2|0x4, so mSubtitleView follows setPrimaryText or a full invalidation.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mSubtitleView, primaryText);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int i, final Object o, final int j) {
        return false;
    }
    
    @Override
    public void setPrimaryText(@Nullable final String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }
    
    @Override
    public void setSecondaryText(@Nullable final String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(44);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (44 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
