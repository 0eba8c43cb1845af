/*
 * Binds a two-view layout, a LinearLayout and a text view, and shows the label in the text view.
 * setLabel sets bit 0x2 and invalidateAll sets 0x4. executeBindings clears the flags under lock
 * and sets the text when either bit is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class ContainerBinding2 extends TitleBinding {

    // views
    @NonNull
    public final LinearLayout container;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1L;

    public ContainerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No view id map is passed, so both slots are filled only from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                null, null));
    }

    private ContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.primaryText.setTag(null);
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
        String label = this.label;
        // The mask 0x6 covers 0x2 from setLabel and 0x4 from invalidateAll; nothing in this class
        // sets 0x1.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(primaryText, label);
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
            // This assigns the value rather than ORing it, but 0x4 also refreshes the text, so a
            // pending label is still shown.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String argLabel) {
        this.label = argLabel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 35 is the same id that setVariable routes to setLabel.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
