/*
 * Declares the binding for the device info layout, which exposes four nested bindings passed in by
 * a subclass constructor and kept in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class FourItemBinding extends ViewDataBinding {
    public static final int VERSION = 0;
    public final CarsInfoBinding enterpriseDeviceCount, ownedDeviceCount, sharedDeviceCount, totalDeviceCount;

    public FourItemBinding(Object bindingComponent, View view, int localFieldCount, CarsInfoBinding enterpriseDeviceCount,
                           CarsInfoBinding ownedDeviceCount, CarsInfoBinding sharedDeviceCount, CarsInfoBinding totalDeviceCount) {
        super(bindingComponent, view, localFieldCount);

        this.enterpriseDeviceCount = enterpriseDeviceCount;
        this.ownedDeviceCount = ownedDeviceCount;
        this.sharedDeviceCount = sharedDeviceCount;
        this.totalDeviceCount = totalDeviceCount;
    }

    /**
     * Inflates fragment_device_info through the data binding library with its default component.
     * The returned object is whichever binding class the library registers for that layout, cast
     * to this type.
     */
    public static FourItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
