/*
 * Declares the binding for a preference row with a title and a value. Both strings are stored
 * here, and the setters, which must also update the views, are left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class PreferenceTextBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final LinearLayout containerLayout;
    public final TextView titleView;
    /**
     * Protected so the subclass setters can assign them. The getters return the last values set,
     * or null before any setter runs.
     */
    protected String titleText;
    protected String valueText;

    public PreferenceTextBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, LinearLayout containerLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
    }

    public abstract void setTitleText(String titleText);

    public abstract void setValueText(String valueText);

    public String getTitleText() {
        return titleText;
    }

    public String getValueText() {
        return valueText;
    }

    /**
     * Inflates item_preference_text with the default binding component and returns the binding
     * registered for that layout.
     */
    public static PreferenceTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_preference_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
