package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a single label view.
 */
public abstract class TitleBinding extends ViewDataBinding {

    public final TextView primaryText;

    public String label;

    /**
     * labelView is fixed at construction. The label string is set later through setLabel.
     */
    public TitleBinding(Object component, View root, int index, TextView primaryText) {
        super(component, root, index);
        this.primaryText = primaryText;
    }

    public abstract void setLabel(String text);

    /** The whole row, which the share screen uses as the delete control. */
    public View getInnerSwitch() {
        return getRoot();
    }
}
