/*
 * Declares the delete-button reference and the title variable of the
 * item_preference_text_delete_button layout. The subclass decides how setTitle reaches the views,
 * and inflate creates the binding through the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class DeleteButtonBinding extends ViewDataBinding {
    public static final int layoutVersion;

    /**
     * Holds the last title passed to setTitle; it is null until the first call and is read by the
     * subclass when it binds text.
     */
    public String mTitle;

    public final ImageButton deleteButton;

    static {
        layoutVersion = 0;
    }

    public DeleteButtonBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageButton deleteButton
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.deleteButton = deleteButton;
    }

    public abstract void setTitle(String title);

    public static DeleteButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_preference_text_delete_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
