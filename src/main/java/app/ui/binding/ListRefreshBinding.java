/*
 * Abstract binding for the camera list layout. It holds the recycler view, the container and the
 * swipe-refresh layout, plus a CameraListViewModel variable that subclasses set. inflate creates
 * the binding for fragment_camera_list through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.list.CameraListViewModel;
import com.primeapp.cloudcamera.R;

public abstract class ListRefreshBinding extends ViewDataBinding {
    public static final int viewIndex = 0;

    public ListRefreshBinding(Object obj, View view, int i, RecyclerView recyclerView, FrameLayout topLayer, LinearLayout container, SwipeRefreshLayout refreshLayout) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.container = container;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(CameraListViewModel viewModel);

    public final RecyclerView recyclerView;
    public final LinearLayout container;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * getViewModel returns null until a setViewModel implementation or other code assigns this
     * field.
     */
    protected CameraListViewModel viewModel;

    public CameraListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The data binding mapper registered for the layout picks the concrete class returned, not
     * this method.
     */
    public static ListRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
