/*
 * Base for a row with a button inside a LinearLayout and two bound strings. The constructor keeps
 * both views, and the subclass implements the setters that carry the strings to its text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextButtonBinding extends ViewDataBinding {
    public final Button innerButton;
    public String firstText;
    public final LinearLayout rootLayout;
    public String secondText;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public TwoTextButtonBinding(Object dataBindingComponent, View root, int localFieldCount, Button innerButton, LinearLayout rootLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.innerButton = innerButton;
        this.rootLayout = rootLayout;
    }
}
