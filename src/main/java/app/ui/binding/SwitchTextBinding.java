/*
 * Holds a switch and an icon plus two bound strings whose setters a subclass implements. The
 * constructor stores the two views in final fields. getSwitchView, getTwcSetting and
 * getInnerSwitch all return that same switch, and getIvIcon and getIconImage both return the same
 * icon, so each screen can use its own name for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchTextBinding extends ViewDataBinding {
    public final ImageView iconView;
    public String firstText;
    public String secondText;
    public final Switch toggleSwitch;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public SwitchTextBinding(Object dataBindingComponent, View root, int localFieldCount, Switch toggleSwitch, ImageView iconView) {
        super(dataBindingComponent, root, localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.iconView = iconView;
    }

    /** The switch and the icon, under the names the visitors and notification settings screens read them by. */
    public Switch getSwitchView() {
        return toggleSwitch;
    }

    public Switch getTwcSetting() {
        return toggleSwitch;
    }

    public ImageView getIvIcon() {
        return iconView;
    }

    public ImageView getIconImage() {
        return iconView;
    }

    public Switch getInnerSwitch() {
        return toggleSwitch;
    }
}
