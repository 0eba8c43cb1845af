/*
 * Declares the bindings for the item_wifi_ap layout: one value TextView and two string values, a
 * title and a value, whose setters a concrete subclass provides. inflate returns an instance of
 * that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    public final TextView valueText;
    /**
     * Both fields are public and not assigned here, so they read null until something sets them.
     */
    public String titleLabel;
    public String valueLabel;

    public TextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.valueText = valueText;

    }
    public abstract void setTitleLabel(String label);

    public abstract void setValueLabel(String label);
    static {
        sBindingFlag = 0;
    }

    public static TextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_wifi_ap with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_ap, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
