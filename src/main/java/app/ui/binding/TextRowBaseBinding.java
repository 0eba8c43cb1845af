package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBaseBinding extends ViewDataBinding {

    public String primaryText;
    public String secondaryText;
    public final TextView labelText;
    public final LinearLayout rootLayout;

    public TextRowBaseBinding(Object obj, View root, int i, TextView labelText, LinearLayout rootLayout) {
        super(obj, root, i);
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);
}
