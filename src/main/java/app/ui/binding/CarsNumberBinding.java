/*
 * Writes a formatted car count into one TextView and the plate number into the label held by the
 * base class. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. Bit 1 is the count, bit 2 the plate, and bit 4 is a full refresh from
 * invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class CarsNumberBinding extends CarsInfoBinding {

    public final LinearLayout rootLayout;
    public final TextView carsNumberText;
    /**
     * Pending-change bits. The value -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public CarsNumberBinding(final DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the label and
        // slot 2 the count text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private CarsNumberBinding(final DataBindingComponent bindingComponent, View view, final Object[] array) {
        super(bindingComponent, view, 0, (TextView) array[1]);
        rootLayout = (LinearLayout) array[0];
        rootLayout.setTag(null);
        carsNumberText = (TextView) array[2];
        carsNumberText.setTag(null);
        carsNumberLabel.setTag(null);
        // Tagging the root with this binding lets data binding find the binding again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int count = super.count;
        final String plateNumber = super.plateNumber;
        String s = null;
        // Mask 5 covers the count bit and the full-refresh bit. For example, after setCount(7) the
        // flags are 1 and the text becomes the common_cars_number string formatted with 7.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            s = carsNumberText.getResources().getString(R.string.common_cars_number, new Object[]{count});
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.carsNumberText, s);
        }
        // Mask 6 covers the plate bit and the full-refresh bit, so a lone setCount leaves the
        // label untouched.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(super.carsNumberLabel, plateNumber);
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
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setCount(final int count) {
        super.count = count;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 10 is the same id that setVariable routes to setCount.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setPlateNumber(final String plateNumber) {
        super.plateNumber = plateNumber;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setCount(safeUnbox((Integer) variable));
        }
        else if (52 == variableId) {
            setPlateNumber((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
