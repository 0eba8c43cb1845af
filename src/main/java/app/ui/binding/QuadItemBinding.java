/*
 * Abstract binding for the visitors settings fragment layout, exposing four included
 * SwitchTextBinding rows as final fields. A concrete subclass passes the rows in, and inflate
 * builds it through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class QuadItemBinding extends ViewDataBinding {

    public static final int CONST_ZERO = 0;

    public final SwitchTextBinding itemOne;

    public final SwitchTextBinding itemTwo;

    public final SwitchTextBinding itemThree;

    public final SwitchTextBinding itemFour;

    /**
     * The four rows share one type, so only the order in which the subclass passes them decides
     * which row becomes itemOne to itemFour.
     */
    public QuadItemBinding(Object component, View root, int index,
                           SwitchTextBinding itemOneValue,
                           SwitchTextBinding itemTwoValue,
                           SwitchTextBinding itemThreeValue,
                           SwitchTextBinding itemFourValue) {
        super(component, root, index);
        this.itemOne = itemOneValue;
        this.itemTwo = itemTwoValue;
        this.itemThree = itemThreeValue;
        this.itemFour = itemFourValue;
    }

    public static QuadItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_visitors_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
