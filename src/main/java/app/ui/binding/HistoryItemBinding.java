/*
 * Keeps the row's two text views, stored once by the constructor, and leaves the label and value
 * setters abstract for a concrete binding; a row is filled by calling both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of one login history row (item_history): a label and its value.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {
    /**
     * Plain public strings that nothing in this class reads or writes.
     */
    public String primaryText;
    public String secondaryText;
    public final TextView primaryView;
    public final TextView secondaryView;

    /** Sets the row's label, shown in primaryView. */
    public abstract void setLabel(String label);

    /** Sets the row's value, shown in secondaryView. */
    public abstract void setValue(String value);

    public HistoryItemBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryView, TextView secondaryView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
