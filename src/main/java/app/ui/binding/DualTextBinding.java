/*
 * Binds two strings to two TextViews inside a LinearLayout. setFirstText sets bit 2 and
 * setSecondText sets bit 1; each notifies its id and requests a rebind, and invalidateAll sets bit
 * 4. executeBindings takes and clears the bits under the lock and writes only the labels whose own
 * bit, or the full-refresh bit, is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class DualTextBinding extends DualTextBaseBinding {

    public final LinearLayout rootLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public long dirtyFlags = -1L;

    public DualTextBinding(final DataBindingComponent bindingComponent, final View view) {
        // The three slots are the root layout, the first label and the second label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private DualTextBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        // Registers this binding on the root view so the binding can be looked up from the view.
        view.setTag(R.id.dataBinding, this);

        rootLayout = (LinearLayout) array[0];
        rootLayout.setTag(null);
        firstLabel = (TextView) array[1];
        firstLabel.setTag(null);
        secondLabel = (TextView) array[2];
        secondLabel.setTag(null);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // Clearing inside the lock means a setter that races with this pass keeps its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final String secondText = super.secondText;
        final String firstText = super.firstText;

        // Mask 6 is the first-text bit plus the full-refresh bit. A lone setSecondText leaves the
        // flags at 1, so the first label is not touched.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(firstLabel, firstText);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondLabel, secondText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L)
                return false;
            return true;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already makes both masks in
            // executeBindings match.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setFirstText(final String firstText) {
        super.firstText = firstText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setSecondText(final String secondText) {
        super.secondText = secondText;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setFirstText((String) variable);
        }
        else if (44 == variableId) {
            setSecondText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
