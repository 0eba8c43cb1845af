/*
 * Shows one string in a layout whose root is the TextView. setText stores the value, marks it
 * dirty and requests a rebind, and executeBindings later copies it into the view. setVariable
 * routes variable id 35 to setText, so generic binding code can set the text by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class SingleTextBindingImpl extends SingleTextBinding {
    /**
     * Bit 1 means the text changed and bit 2 means everything must be rebound; the constructor's
     * invalidateAll replaces the starting -1 with 2.
     */
    public long mDirtyFlags = -1;
    public final TextView textView;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.textView = (TextView) mapBindings(bindingComponent, view, 1, null, null)[0];
        this.textView.setTag(null);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;

        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id, 35, that setVariable accepts, so property listeners are told about
        // each change under that id.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = text;
        // Mask 3 covers both bits: after setText the flags are 1 and after invalidateAll they are
        // 2, and either case rewrites the view; a pass with no flags set leaves the view
        // unchanged.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
