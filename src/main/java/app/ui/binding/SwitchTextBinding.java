package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a row with two strings, a switch and an icon.
 */
public abstract class SwitchTextBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public String firstText;
    public String secondText;
    public final Switch innerSwitch;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public SwitchTextBinding(Object dataBindingComponent, View root, int localFieldCount, Switch innerSwitch, ImageView iconImage) {
        super(dataBindingComponent, root, localFieldCount);
        this.innerSwitch = innerSwitch;
        this.iconImage = iconImage;
    }

    /** The switch and the icon, under the names the visitors and notification settings screens read them by. */
    public Switch getSwitchView() {
        return innerSwitch;
    }

    public Switch getTwcSetting() {
        return innerSwitch;
    }

    public ImageView getIvIcon() {
        return iconImage;
    }
}
