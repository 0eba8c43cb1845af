/*
 * Exposes the single RecyclerView of the contract plan settings layout. inflate builds that layout
 * with the default binding component, and the resulting binding keeps the list in recyclerView,
 * which getPlanList returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.primeapp.cloudcamera.R;

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object dataBindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public RecyclerView getPlanList() {
        return recyclerView;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_contract_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
