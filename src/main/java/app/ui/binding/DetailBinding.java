/*
 * Declares the root layout reference and the title and description variables of the
 * item_preference_credit_card_statement_plan layout. The subclass binds the two strings to views,
 * and inflate builds the binding through the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class DetailBinding extends ViewDataBinding {
    public static final int layoutVersion;

    /**
     * Both start null and hold the last values passed to setTitle and setDescription.
     */
    public String mTitle;
    public String mDescription;

    public final android.widget.LinearLayout rootLayout;

    static {
        layoutVersion = 0;
    }

    public DetailBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setTitle(String title);
    public abstract void setDescription(String description);

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_preference_credit_card_statement_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
