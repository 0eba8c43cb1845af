/*
 * Binds three strings to a button and two text views, using a bitmask of pending changes. Each
 * setter stores its string, sets its own bit in dirtyFlags, announces the change under a numeric
 * property id and requests a rebind. executeBindings then takes and clears the mask under the
 * lock. It updates only the views whose bit is set, or all of them when the refresh bit 8 from
 * invalidateAll is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonTextBindingImpl extends ButtonTextBinding {

    /**
     * Starts with every bit set. Bits 1, 2 and 4 track the button, title and message, and bit 8
     * means refresh all three.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout containerLayout;
    public final TextView titleView;
    public final TextView messageView;

    public ButtonTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The private constructor reads the four slots that mapBindings fills as container, title,
        // message and button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ButtonTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (Button) objects[3]);
        this.button.setTag(null);
        this.containerLayout = (LinearLayout) objects[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) objects[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) objects[2];
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty, so the first executeBindings writes all three texts, including
        // ones still null.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Swapping the mask to zero inside the lock means a setter called during the view
            // updates sets a fresh bit rather than having it erased.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String buttonText = this.buttonText;
        String titleText = this.titleText;
        String messageString = this.messageText;
        // Example: after setTitleText alone the mask is 2, so 10 & 2 is nonzero while 9 & 2 and 12
        // & 2 are zero, and only the title changes. After invalidateAll the mask is 8, and all
        // three tests match.
        long j2 = 10 & j;
        long j3 = 12 & j;
        if ((9 & j) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageString);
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
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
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
    public void setMessageText(String messageText) {
        this.messageText = messageText;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 25, 35 and 27. A non-String value makes the cast
        // throw.
        boolean variableSet = true;
        if (25 == variableId) {
            setButtonText((String) variable);
        }
        else if (35 == variableId) {
            setTitleText((String) variable);
        }
        else if (27 == variableId) {
            setMessageText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
