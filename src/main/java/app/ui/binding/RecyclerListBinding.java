/*
 * Holds a coordinator layout and its RecyclerView for a scrolling list screen. The constructor
 * takes the app bar and collapsing layout as well but keeps only the coordinator and the list.
 * inflate builds the fragment_credit_card_statement layout with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.primeapp.cloudcamera.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final CoordinatorLayout coordinator;
    public final RecyclerView list;

    public RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingLayout, CoordinatorLayout coordinator, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.list = list;
    }

    /**
     * The generic inflateInternal result is cast to RecyclerListBinding here, so the layout's
     * generated binding must extend it.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_credit_card_statement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
