package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout whose only referenced view is its root linear layout.
 */
public abstract class SingleLayoutBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final LinearLayout rootLayout;

    public SingleLayoutBinding(Object bindingComponent, View view, int i, LinearLayout linearLayout) {
        super(bindingComponent, view, i);
        this.rootLayout = linearLayout;
    }
}
