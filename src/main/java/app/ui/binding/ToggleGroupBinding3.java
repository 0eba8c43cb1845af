/*
 * Binds a toggle group's two button labels and an info text. Each setter stores its string, sets
 * one bit (0x10 for the first label, 0x4 for the second label, 0x8 for the info text) and requests
 * a rebind, and invalidateAll sets 0x20. executeBindings takes and clears the bits under the lock
 * and writes each view whose own bit, or the full-refresh bit, is set. On a full refresh it also
 * sets the checked state of both buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.primeapp.cloudcamera.R;

public class ToggleGroupBinding3 extends ToggleGroupBaseBinding {

    /**
     * innerGroup is found by id into slot 4 of five. Slot 0 is the root, slot 1 the info text, and
     * slots 2 and 3 the two buttons.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.innerGroup, 4);
    }

    public final FrameLayout rootLayout;
    public final TextView infoText2;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x20.
     */
    public long dirtyFlags = -1L;

    public ToggleGroupBinding3(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private ToggleGroupBinding3(final DataBindingComponent bindingComponent, final View view, Object[] array) {
        super(bindingComponent, view, 0,
                (MaterialButtonToggleGroup) array[4],
                (MaterialButton) array[2],
                (MaterialButton) array[3]
            );
        rootLayout = (FrameLayout) array[0];
        rootLayout.setTag(null);

        infoText2 = (TextView) array[1];
        infoText2.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final String secondButtonLabel = super.secondButtonLabel;
        final String infoText = super.infoText;
        final String firstButtonLabel = super.firstButtonLabel;

        boolean firstButtonChecked = false;
        boolean secondButtonChecked = false;
        // No setter in this class sets bit 1 or 2, so these branches run only on a full refresh.
        // safeUnbox of null gives false, so every full refresh sets both buttons unchecked.
        if ((dirtyFlags & 0x21L) != 0x0L) {
            firstButtonChecked = ViewDataBinding.safeUnbox((Boolean) null);
        }
        if ((dirtyFlags & 0x22L) != 0x0L) {
            secondButtonChecked = ViewDataBinding.safeUnbox((Boolean) null);
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            // For example, after setInfoText alone the flags are 8, so only this text is written.
            TextViewBindingAdapter.setText(infoText2, infoText);
        }
        if ((dirtyFlags & 0x21L) != 0x0L) {
            firstButton.setChecked(firstButtonChecked);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            // Mask 0x30 covers the first-label bit and the full-refresh bit.
            TextViewBindingAdapter.setText(firstButton, firstButtonLabel);
        }
        if ((dirtyFlags & 0x22L) != 0x0L) {
            secondButton.setChecked(secondButtonChecked);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            // Mask 0x24 covers the second-label bit and the full-refresh bit.
            TextViewBindingAdapter.setText(secondButton, secondButtonLabel);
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
            // Overwrites any pending bits, because 0x20 alone matches every mask in
            // executeBindings.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setFirstButtonLabel(final String firstButtonLabel) {
        super.firstButtonLabel = firstButtonLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setSecondButtonLabel(final String secondButtonLabel) {
        super.secondButtonLabel = secondButtonLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void setInfoText(final String infoText) {
        super.infoText = infoText;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setFirstButtonLabel((String) variable);
        }
        else if (32 == variableId) {
            setSecondButtonLabel((String) variable);
        }
        else if (35 == variableId) {
            setInfoText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
