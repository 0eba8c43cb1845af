/*
 * Binds a one-view layout: it sets the title text and, on a full rebind, a text color chosen by
 * comparing two label strings. setText sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * clears the flags under lock, recolors on 0x2, and sets the text when either bit is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class TitleTextBinding extends TextBinding {

    // views
    @NonNull
    public final TextView titleText;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;

    public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the only view mapped from the root.
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.text;
        long rootDirtyFlags = dirtyFlags & 2L;
        // records which app label is active; only the low bits are read below
        if (rootDirtyFlags != 0L && rootDirtyFlags != 0L) {
            dirtyFlags |= this.titleText.getResources().getString(R.string.applicationLabel)
                    .equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 8L : 4L;
        }
        // Color is reapplied only on a full rebind, using equals on the two label strings.
        if ((2L & dirtyFlags) != 0L) {
            TextView titleText = this.titleText;
            // colorView and colorRes pick the arguments for getColorFromResource: colorPrimary
            // when the strings are equal, theme_color_ccv otherwise.
            TextView colorView;
            int colorRes;
            if (titleText.getResources().getString(R.string.applicationLabel)
                    .equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                colorView = this.titleText;
                colorRes = R.color.colorPrimary;
            } else {
                colorView = this.titleText;
                colorRes = R.color.theme_color_ccv;
            }
            titleText.setTextColor(ViewDataBinding.getColorFromResource(colorView, colorRes));
        }
        // Mask 3 covers 0x1 from setText and 0x2 from a full rebind; after setText alone, the text
        // is updated and the color is left as it was.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1, but the 0x3 text check still covers it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setText(@Nullable String argText) {
        this.text = argText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 3 is also the id that setVariable uses to reach setText.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
