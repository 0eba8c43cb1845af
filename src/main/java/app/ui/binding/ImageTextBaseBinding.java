/*
 * Abstract data-binding base for a row made of an icon and a LinearLayout root, carrying three
 * string variables whose setters a subclass supplies. The view fields are final and set once by
 * the constructor. The string fields are public, mutable and null until written.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public final ImageView iconImage;
    public final LinearLayout rootLayout;

    public ImageTextBaseBinding(Object obj, View root, int i,
                                ImageView iconImage, LinearLayout rootLayout) {
        super(obj, root, i);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);

    public abstract void setTertiaryText(String str);

    public ImageView getIcon() {
        return iconImage;
    }

    public LinearLayout getRootView() {
        return rootLayout;
    }
}
