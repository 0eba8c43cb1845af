/*
 * Binds a list row with one icon and three text views from three String variables. Each setter
 * stores its argument in a field and sets one dirty bit: setTertiaryText writes secondaryText with
 * 0x1, setSecondaryText writes primaryText with 0x2, and setPrimaryText writes tertiaryText with
 * 0x4. executeBindings sends secondaryText to mValueView, primaryText to mTitleView and
 * tertiaryText to mSubtitleView. The icon is tinted only on an invalidateAll pass, which sets bit
 * 0x8.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ThreeLineItemBinding extends ImageTextBaseBinding {
    public long mDirtyFlags;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final TextView mSubtitleView;
    @NonNull
    public final TextView mValueView;
    
    public ThreeLineItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No ID map is passed, so all five slots come from binding tags: 0 is the row layout, 1
        // the icon, and 2 to 4 the three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    
    private ThreeLineItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        super(bindingComponent, root, 0, (ImageView) mapBindings[1], (LinearLayout) mapBindings[0]);
        // Temporary value; invalidateAll replaces it with 0x8 at the end of the constructor.
        this.mDirtyFlags = -1;
        this.iconImage.setTag((Object) null);
        this.mTitleView = (TextView) mapBindings[2];
        this.mTitleView.setTag((Object) null);
        this.mSubtitleView = (TextView) mapBindings[3];
        this.mSubtitleView.setTag((Object) null);
        this.mValueView = (TextView) mapBindings[4];
        this.mValueView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long n = 0L;
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read after the flag snapshot. A setter that runs after the lock is released
        // still leaves its bit set, so its change is picked up by the next pass.
        final String secondaryText = this.secondaryText;
        final String primaryText = this.primaryText;
        final String tertiaryText = this.tertiaryText;
        // The label strings are compared by content
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            if ((mDirtyFlags & 0x8L) != 0x0L) {
                if (this.iconImage.getResources().getString(R.string.applicationLabel).equals(this.iconImage.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    n = 32L;
                }
                else {
                    n = 16L;
                }
            }
            mDirtyFlags |= n;
        }
        // Needs API 21 and runs only for bit 0x8, which only invalidateAll sets, so text updates
        // never re-tint the icon. The color is theme_color when the two label strings have equal
        // content, and theme_color_ccv otherwise.
        if ((mDirtyFlags & 0x8L) != 0x0L && Build.VERSION.SDK_INT >= 21) {
            this.iconImage.setImageTintList(ColorStateList.valueOf(this.iconImage.getResources().getString(R.string.applicationLabel).equals(this.iconImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.iconImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.iconImage, R.color.theme_color_ccv)));
        }
        // 0xA is 0x2|0x8, so the title follows setSecondaryText.
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            TextViewBindingAdapter.setText(this.mTitleView, primaryText);
        }
        // 0xC is 0x4|0x8, so the subtitle follows setPrimaryText.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            TextViewBindingAdapter.setText(this.mSubtitleView, tertiaryText);
        }
        // 0x9 is 0x1|0x8. For example, setTertiaryText("5") leaves only 0x1 pending, so the next
        // pass updates only mValueView.
        if ((mDirtyFlags & 0x9L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mValueView, secondaryText);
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
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int i, final Object o, final int j) {
        return false;
    }
    
    @Override
    public void setPrimaryText(@Nullable final String tertiaryText) {
        this.tertiaryText = tertiaryText;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(27);
        this.requestRebind();
    }
    
    @Override
    public void setSecondaryText(@Nullable final String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }
    
    @Override
    public void setTertiaryText(@Nullable final String secondaryText) {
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
        if (27 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (35 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (44 == variableId) {
            setTertiaryText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
