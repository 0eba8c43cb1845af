/*
 * Binds a title string and a value string to two text views, adding a valueView to the base
 * class's fields. Each setter stores its string, sets a dirty bit (1 for the value, 2 for the
 * title) and requests a rebind. invalidateAll sets bit 4. executeBindings clears the mask under
 * the lock and rewrites each text whose own bit, or bit 4, is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PreferenceTextBindingImpl extends PreferenceTextBinding {

    public long dirtyFlags = -1L;
    public final TextView valueView;

    public PreferenceTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private PreferenceTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The mapBindings slots are 0 for the container, 1 for the title view and 2 for the value
        // view.
        super(bindingComponent, view, 0, (TextView) objects[1], (LinearLayout) objects[0]);
        this.titleView.setTag(null);
        this.valueView = (TextView) objects[2];
        this.valueView.setTag(null);
        this.containerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String valueText = this.valueText;
        String titleText = this.titleText;
        // Example: setValueText alone leaves mask 1, so 1 & 5 updates the value and 1 & 6 is zero.
        // A full refresh of 4 matches both 5 and 6.
        long j2 = j & 5;
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setValueText(String valueText) {
        this.valueText = valueText;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 35 and 44 route to the title and value setters. Any other id returns false without
        // changing state.
        boolean variableSet = true;
        if (35 == variableId) {
            setTitleText((String) variable);
        }
        else if (44 == variableId) {
            setValueText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
