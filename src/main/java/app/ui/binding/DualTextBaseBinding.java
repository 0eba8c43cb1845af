/*
 * Abstract binding base for a layout with two text values. It holds the strings that subclasses
 * write to their views when bindings execute.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBaseBinding extends ViewDataBinding {

    public DualTextBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setFirstText(String firstText);
    public abstract void setSecondText(String secondText);

    public String secondText;
    public String firstText;
}
