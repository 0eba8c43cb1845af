/*
 * Abstract data-binding base for a text row. It keeps final references to a value TextView and a
 * LinearLayout root, plus two protected strings that start as null. The getters return those
 * strings unchanged, and the two setters are left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBaseBinding extends ViewDataBinding {

    protected String primaryText;
    protected String secondaryText;
    public final TextView edtValue;
    public final LinearLayout rootLayout;

    public TextRowBaseBinding(Object obj, View root, int i, TextView edtValue, LinearLayout rootLayout) {
        super(obj, root, i);
        this.edtValue = edtValue;
        this.rootLayout = rootLayout;
    }

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public LinearLayout getLayoutPrefText() {
        return rootLayout;
    }
}
