/*
 * Declares the binding for the under construction layout, which exposes only its root LinearLayout
 * and offers an inflate helper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final LinearLayout rootLayout;

    public SingleLayoutBinding(Object bindingComponent, View view, int i, LinearLayout linearLayout) {
        super(bindingComponent, view, i);
        this.rootLayout = linearLayout;
    }

    /**
     * Inflates fragment_under_construction with the data binding library's default component and
     * returns the binding registered for it.
     */
    public static SingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_under_construction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
