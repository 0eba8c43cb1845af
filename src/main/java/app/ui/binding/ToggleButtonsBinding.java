/*
 * Abstract base that holds a toggle group with three buttons, plus five string properties whose
 * setters subclasses implement. The constructor stores the group and buttons in argument order,
 * and getInnerGroup returns the group.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ToggleButtonsBinding extends ViewDataBinding {
    /**
     * The setters' backing values, read by a subclass when it binds its views.
     */
    public String firstLabel;
    public String headerLabel;
    public String secondLabel;
    public String subtitle;
    public String thirdLabel;
    public final MaterialButtonToggleGroup buttonGroup;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public abstract void setFirstLabel(String str);

    public abstract void setHeaderLabel(String str);

    public abstract void setSecondLabel(String str);

    public abstract void setSubtitle(String str);

    public abstract void setThirdLabel(String str);

    /**
     * The three buttons share one type, so swapping their arguments compiles but assigns the wrong
     * button to each field.
     */
    public ToggleButtonsBinding(Object obj, View view, int i, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3) {
        super(obj, view, i);
        this.buttonGroup = materialButtonToggleGroup;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
    }

    public MaterialButtonToggleGroup getInnerGroup() {
        // Returns the same group passed to the constructor.
        return buttonGroup;
    }
}
