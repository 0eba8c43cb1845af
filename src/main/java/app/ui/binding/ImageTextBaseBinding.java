package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public final ImageView icon;
    public final LinearLayout rootView;

    public ImageTextBaseBinding(Object obj, View root, int i,
                                ImageView icon, LinearLayout rootView) {
        super(obj, root, i);
        this.icon = icon;
        this.rootView = rootView;
    }

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);

    public abstract void setTertiaryText(String str);
}
