/*
 * Shows three strings in three text views under a LinearLayout root. Each setter stores its value,
 * sets that string's dirty bit, notifies listeners and requests a rebind, and executeBindings
 * later writes only the views whose bits are set. setVariable routes ids 27, 35 and 44 to the
 * third, second and first setters, so generic code can set the strings by id. The constructor sets
 * the invalidate-all bit, so the first pass writes all three views, including the ones whose
 * strings are still null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class ThreeTextBindingImpl extends ThreeTextBinding {
    /**
     * Bit 1 is firstText, bit 2 is secondText, bit 4 is thirdText and bit 8 means rebind
     * everything; the starting -1 is replaced with 8 by the constructor's invalidateAll.
     */
    public long mDirtyFlags;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;

    public ThreeTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;

        // Four slots: slot 0 is the LinearLayout root and slots 1 to 3 are the text views.
        Object[] bindings = mapBindings(bindingComponent, view, 4, null, null);
        this.mboundView3 = (LinearLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;

        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Id 27 is the one setVariable routes to setThirdText, so property listeners and variable
        // ids agree; the other setters pair ids 35 and 44 with their strings in the same way.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        this.secondText = secondText;

        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setFirstText(String firstText) {
        this.firstText = firstText;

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
        String firstText;
        long dirtyFlags = 0;
        String secondText;
        String thirdText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets its bit again and its string is written on the next pass.
            this.mDirtyFlags = 0;
        }

        firstText = this.firstText;
        secondText = this.secondText;
        thirdText = this.thirdText;
        // Each mask combines a string's bit with the invalidate-all bit 8: first is 1|8 = 9,
        // second is 2|8 = 10, third is 4|8 = 12. After setSecondText alone the flags are 2, so
        // only 2 & 10 is non-zero and only mboundView1 is rewritten; after invalidateAll the flags
        // are 8 and all three views are rewritten.
        long firstTextDirty = dirtyFlags & 9;
        long thirdTextDirty = dirtyFlags & 12;
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, secondText);
        }
        if (thirdTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, thirdText);
        }

        // firstText goes to mboundView4, which is slot 3, while secondText and thirdText fill
        // slots 1 and 2.
        if (firstTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, firstText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setThirdText((String) variable);
        }
        else if (35 == variableId) {
            setSecondText((String) variable);
        }
        else if (44 == variableId) {
            setFirstText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
