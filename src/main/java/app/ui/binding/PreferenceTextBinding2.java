/*
 * Concrete binding for a two-text row. It shows the inherited secondText in titleText and
 * firstText in valueText. Each setter stores its string, sets its own dirty bit and requests a
 * rebind. executeBindings then copies only the strings whose bit, or the full-refresh bit, was
 * set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PreferenceTextBinding2 extends TwoTextRowBinding {

    /**
     * Bit 1 marks secondText changed, bit 2 marks firstText changed and bit 4 marks a full
     * refresh. The initial -1 keeps the binding pending until the constructor's invalidateAll sets
     * the value to 4.
     */
    public long dirtyFlags = -1L;
    public final TextView titleText;
    public final TextView valueText;

    public PreferenceTextBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots, with no includes and no id-only views: 0 is the root LinearLayout, and 1
        // and 2 are the two TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PreferenceTextBinding2(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (LinearLayout) objArr[0]);
        this.rootLayout.setTag(null);
        TextView textView = (TextView) objArr[1];
        this.titleText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[2];
        this.valueText = textView2;
        textView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.secondText;
        String str2 = this.firstText;
        // Example: after setFirstText alone the snapshot is 2. Then 6 & 2 is non-zero and 5 & 2 is
        // zero, so only valueText is rewritten. After invalidateAll the snapshot is 4 and both
        // masks match.
        long j2 = 6 & j;
        long j3 = 5 & j;
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.valueText, str2);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setFirstText(String str) {
        this.firstText = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setSecondText(String str) {
        this.secondText = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setFirstText((String) variable);
        }
        else if (35 == variableId) {
            setSecondText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
