/*
 * Fills the five options of a dewarp-mode picker with their localized labels. The public
 * constructor collects six views with mapBindings, hands them to FilterOptionsBinding and clears
 * their tags. It then calls invalidateAll, which sets the single dirty bit and requests a rebind,
 * after which executeBindings writes each label from string resources. The layout has no variables
 * or observed fields, so setVariable and onFieldChange always return false, and the labels are
 * written again only after another invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class DewarpOptionsBindingImpl extends FilterOptionsBinding {

    /**
     * Bit 1 means the labels still have to be written; the starting value of -1 is replaced with 1
     * by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DewarpOptionsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }

    // The views are looked up once and handed to the superclass.
    private DewarpOptionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the view type the superclass constructor expects, so a layout with
        // a different view type at any slot fails here with ClassCastException.
        super(bindingComponent, view, 0, (CheckedTextView) bindings[3], (CheckedTextView) bindings[1], (LinearLayout) bindings[0], (CheckedTextView) bindings[2], (CheckedTextView) bindings[5], (CheckedTextView) bindings[4]);

        this.optionFive.setTag(null);
        this.optionFour.setTag(null);
        this.optionGroup.setTag(null);
        this.optionOne.setTag(null);
        this.optionThree.setTag(null);
        this.optionTwo.setTag(null);
        // Registers this binding on the root view under the data binding tag, so lookups that
        // start from the view find this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll that arrives
            // while the labels are being written sets the bit again and causes another pass
            // instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 1L) != 0L) {
            // Each label is loaded from the option view's own resources, so it follows that view's
            // current locale and configuration.
            TextViewBindingAdapter.setText(this.optionFive, this.optionFive.getResources().getString(R.string.camera_setting_dewarp_doublePanorama));
            TextViewBindingAdapter.setText(this.optionFour, this.optionFour.getResources().getString(R.string.camera_setting_dewarp_fisheye));
            TextViewBindingAdapter.setText(this.optionOne, this.optionOne.getResources().getString(R.string.camera_setting_dewarp_panorama));
            TextViewBindingAdapter.setText(this.optionThree, this.optionThree.getResources().getString(R.string.camera_setting_dewarp_ptz));
            TextViewBindingAdapter.setText(this.optionTwo, this.optionTwo.getResources().getString(R.string.camera_setting_dewarp_quadView));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
