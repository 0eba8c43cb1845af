/*
 * Abstract binding base for a two-button toggle group with an info text. It holds the group, both
 * buttons and the three strings that subclasses bind, and exposes the views through getters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ToggleGroupBaseBinding extends ViewDataBinding {

    public ToggleGroupBaseBinding(Object bindingComponent, View view, int localFieldCount, MaterialButtonToggleGroup toggleGroup, MaterialButton firstButton, MaterialButton secondButton) {
        super(bindingComponent, view, localFieldCount);
        this.toggleGroup = toggleGroup;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setFirstButtonLabel(String firstButtonLabel);
    public abstract void setSecondButtonLabel(String secondButtonLabel);
    public abstract void setInfoText(String infoText);


    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public String firstButtonLabel;
    public String secondButtonLabel;
    public String infoText;

    /**
     * getInnerGroup, getToggleFirst and getToggleLast return the group, the first button and the
     * second button under other names.
     */
    public MaterialButtonToggleGroup getInnerGroup() {
        return toggleGroup;
    }

    public MaterialButton getToggleFirst() {
        return firstButton;
    }

    public MaterialButton getToggleLast() {
        return secondButton;
    }
}
