/*
 * Abstract binding with a single String variable, text, which the subclass sets through setText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    public String text;

    public TextBinding(Object component, View root, int index) {
        super(component, root, index);
    }

    public abstract void setText(String text);

}
