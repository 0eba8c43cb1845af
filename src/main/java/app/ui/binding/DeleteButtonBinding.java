package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a row that shows a title next to deleteButton.
 */
public abstract class DeleteButtonBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public String mTitle;

    public final ImageButton deleteButton;

    static {
        layoutVersion = 0;
    }

    /**
     * Only deleteButton is kept here; the title view and the root are held by the subclass.
     */
    public DeleteButtonBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageButton deleteButton
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.deleteButton = deleteButton;
    }

    public abstract void setTitle(String title);

}
