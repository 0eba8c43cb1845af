/*
 * Base for a binding with one bound string: the text field holds the value, and the subclass's
 * setText decides how it reaches the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public String text;

    public abstract void setText(String str);

    public SingleTextBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
