/*
 * Base for a binding with three bound strings kept in public fields; a concrete subclass
 * implements the three setters, which decide how each value reaches its view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public String firstText;
    public String secondText;
    public String thirdText;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public abstract void setThirdText(String str);

    public ThreeTextBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
