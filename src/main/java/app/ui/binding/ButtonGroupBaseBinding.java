/*
 * Holds the row's views in final fields, set once by the constructor, and declares one abstract
 * text setter per label for a concrete binding to implement. The label fields are plain public
 * strings that nothing here reads or writes; the views change only through what the implementing
 * setters do.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Base of the four-button toggle row (item_preference_toggle_group_4item): the group, its four
 * buttons and the header, subtitle and button labels.
 */
public abstract class ButtonGroupBaseBinding extends ViewDataBinding {
    public String firstLabel;
    public String fourthLabel;
    public String headerLabel;
    public String secondLabel;
    public String subtitle;
    public String thirdLabel;
    public final MaterialButtonToggleGroup innerGroup;
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    /**
     * Setters and fields go alphabetically, not in button order, so setFourthLabel sits between
     * setFirstLabel and setHeaderLabel; match a label to its button by name.
     */
    public abstract void setFirstLabel(String str);

    public abstract void setFourthLabel(String str);

    public abstract void setHeaderLabel(String str);

    public abstract void setSecondLabel(String str);

    public abstract void setSubtitle(String str);

    public abstract void setThirdLabel(String str);

    /**
     * The group comes first, then the buttons in the order of their field names: first, fourth,
     * second and third.
     */
    public ButtonGroupBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButtonToggleGroup innerGroup, MaterialButton firstButton, MaterialButton fourthButton, MaterialButton secondButton, MaterialButton thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.innerGroup = innerGroup;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
