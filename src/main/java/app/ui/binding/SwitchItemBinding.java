/*
 * Abstract binding base holding one Switch plus summary and detail strings, whose setters each
 * subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {


    public SwitchItemBinding(Object bindingComponent, View root, int localFieldCount, Switch switchBtn) {
        super(bindingComponent, root, localFieldCount);
        this.innerSwitch = switchBtn;
    }

    public final Switch innerSwitch;

    public String summary;

    public String detail;

    public abstract void setSummary(String summary);

    public abstract void setDetail(String detail);
}
