package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a linear layout row showing two strings through setters.
 */
public abstract class TwoTextRowBinding extends ViewDataBinding {
    protected String firstText;
    protected String secondText;
    public final LinearLayout layoutPrefText;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public TwoTextRowBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout layoutPrefText) {
        super(dataBindingComponent, root, localFieldCount);
        this.layoutPrefText = layoutPrefText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }
}
