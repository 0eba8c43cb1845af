/*
 * Holds a row layout and two bound strings kept in protected fields. Code outside this package
 * reads the strings through getFirstText and getSecondText and can change them only through the
 * abstract setters a subclass implements. getLayoutPrefText returns the root layout stored by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextRowBinding extends ViewDataBinding {
    protected String firstText;
    protected String secondText;
    public final LinearLayout rootLayout;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public TwoTextRowBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public LinearLayout getLayoutPrefText() {
        return rootLayout;
    }
}
