package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a detail layout that shows a title and a description inside rootLayout.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public String mTitle;
    public String mDescription;

    public final android.widget.LinearLayout rootLayout;

    static {
        layoutVersion = 0;
    }

    /**
     * rootLayout is the only view kept here; the text views live in the subclass.
     */
    public DetailBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setTitle(String title);
    public abstract void setDescription(String description);

}
