package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Base for a two-button toggle group binding with an info line; the labels and text are stored
 * here for the subclass to bind.
 */
public abstract class ToggleGroupBaseBinding extends ViewDataBinding {

    public ToggleGroupBaseBinding(Object bindingComponent, View view, int localFieldCount, MaterialButtonToggleGroup innerGroup, MaterialButton toggleFirst, MaterialButton toggleLast) {
        super(bindingComponent, view, localFieldCount);
        this.innerGroup = innerGroup;
        this.toggleFirst = toggleFirst;
        this.toggleLast = toggleLast;
    }

    public abstract void setFirstButtonLabel(String firstButtonLabel);
    public abstract void setSecondButtonLabel(String secondButtonLabel);
    public abstract void setInfoText(String infoText);


    public final MaterialButtonToggleGroup innerGroup;
    public final MaterialButton toggleFirst;
    public final MaterialButton toggleLast;
    public String firstButtonLabel;
    public String secondButtonLabel;
    public String infoText;
}
