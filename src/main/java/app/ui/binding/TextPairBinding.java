/*
 * Binds two strings to two text views inside a row. setLabel sets bit 1 for the primary text,
 * setValue sets bit 2 for the secondary text, and invalidateAll sets bit 4 for both.
 * executeBindings takes a snapshot of the flags under the lock and writes only the views whose
 * bits are set. All three views are found through binding tags, since no id map is passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class TextPairBinding extends HistoryItemBinding {
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public TextPairBinding(DataBindingComponent bindingComponent, View view) {
        // Passes null instead of an id map, so every one of the 3 slots must come from a binding
        // tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 is passed first and slot 1 second, in the base class's argument order.
        super(bindingComponent, view, 0, (TextView) objArr[2], (TextView) objArr[1]);
        this.dirtyFlags = -1;
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        // All three views came from tags, so all three have their tags cleared.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.ui.binding.HistoryItemBinding
    public void setLabel(String str) {
        // The label is stored in primaryText, which executeBindings writes to primaryView.
        this.primaryText = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Passes 14, the id that setVariable routes here.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override // app.ui.binding.HistoryItemBinding
    public void setValue(String str) {
        // The value is stored in secondaryText, which executeBindings writes to secondaryView.
        this.secondaryText = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Passes 52, the id that setVariable routes here.
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing the flags inside the same lock that reads them means a setter that runs
            // during this pass schedules another one.
            this.dirtyFlags = 0;
        }
        String str = this.primaryText;
        String str2 = this.secondaryText;
        // 5 is 4 | 1. Example: after only setValue, j is 2, so 2 & 5 is 0 and the primary view is
        // left unchanged.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.primaryView, str);
        }
        // 6 is 4 | 2, so the secondary view updates after setValue or on a full rebind.
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.secondaryView, str2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 covers both text masks, so one pass refreshes both views.
            this.dirtyFlags = 4;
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
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes the two ids to their setters. Any other id returns false, and a non-String value
        // makes the cast throw.
        if (14 == variableId) {
            setLabel((String) variable);
        }
        else if (52 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
