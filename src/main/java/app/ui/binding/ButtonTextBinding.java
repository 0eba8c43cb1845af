/*
 * Declares the base binding for a layout with a button, a title text and a message text. The three
 * setters are left to a subclass, which pushes the strings into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final Button button;
    /**
     * Holds the value last passed to setButtonText, which the subclass reads when bindings run.
     */
    public String buttonText;
    public String titleText;
    public String messageText;

    public ButtonTextBinding(Object bindingComponent, View view, int i, Button button) {
        super(bindingComponent, view, i);
        this.button = button;
    }

    public abstract void setButtonText(String buttonText);

    public abstract void setTitleText(String titleText);

    public abstract void setMessageText(String messageText);
}
