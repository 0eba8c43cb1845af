/*
 * Shows two strings next to a button in a LinearLayout row. Each setter stores its string, sets
 * that string's dirty bit, notifies listeners under its property id and requests a rebind.
 * executeBindings then writes only the text views whose bits are set. setVariable routes id 35 to
 * setFirstText and id 44 to setSecondText. The constructor's invalidateAll makes the first pass
 * write both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class TwoTextButtonBindingImpl extends TwoTextButtonBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final TextView mboundView1;
    public final TextView mboundView2;

    static {
        // Only the button has an id entry, at slot 3; mapBindings fills the text views at slots 1
        // and 2 and the root at slot 0 without one.
        sViewsWithIds.put(R.id.inner_button, 3);
    }

    public TwoTextButtonBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, TwoTextButtonBindingImpl.sViewsWithIds));
    }

    // The views are looked up once and handed to the superclass.
    private TwoTextButtonBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[3] is the button and bindings[0] the root layout, the two views the superclass
        // keeps; the text views stay in this class.
        super(bindingComponent, view, 0, (Button) bindings[3], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the invalidate-all bit; bit 2 is firstText and bit 1 is secondText.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setFirstText(String firstText) {
        this.firstText = firstText;

        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // firstText uses property id 35 and secondText uses 44, matching how setVariable routes
        // the ids below.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        this.secondText = secondText;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        String secondText;
        String firstText;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        secondText = this.secondText;
        firstText = this.firstText;
        // The masks are 1|4 = 5 for secondText and 2|4 = 6 for firstText. With flags of 2 from
        // setFirstText, only 2 & 6 is non-zero, so only mboundView1 is rewritten; with flags of 4
        // from invalidateAll, both views are rewritten.
        long secondTextDirty = 5 & dirtyFlags;
        long firstTextDirty = dirtyFlags & 6;
        if (firstTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, firstText);
        }
        if (secondTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, secondText);
        }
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
