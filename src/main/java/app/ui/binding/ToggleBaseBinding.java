/*
 * Declares a binding with two Material buttons and four string values whose setters a concrete
 * subclass supplies. It has neither an sBindingFlag nor an inflate method, so instances come only
 * from the binding machinery.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ToggleBaseBinding extends ViewDataBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    /**
     * Four labels are declared but only two buttons are held. The labels are public, not assigned
     * here, and null until set.
     */
    public String firstLabel;
    public String secondLabel;
    public String thirdLabel;
    public String fourthLabel;

    public ToggleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButtonToggleGroup toggleGroup
        , MaterialButton firstButton
        , MaterialButton secondButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;

    }
    public abstract void setFirstLabel(String label);

    public abstract void setSecondLabel(String label);

    public abstract void setThirdLabel(String label);

    public abstract void setFourthLabel(String label);
}
