package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

/**
 * Base binding that holds four included info rows, in on-screen order from first to fourth.
 */
public abstract class FourItemBinding extends ViewDataBinding {
    public static final int VERSION = 0;
    public final CarsInfoBinding firstItem, secondItem, thirdItem, fourthItem;

    public FourItemBinding(Object bindingComponent, View view, int localFieldCount, CarsInfoBinding firstItem,
                           CarsInfoBinding secondItem, CarsInfoBinding thirdItem, CarsInfoBinding fourthItem) {
        super(bindingComponent, view, localFieldCount);

        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

    public static FourItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
