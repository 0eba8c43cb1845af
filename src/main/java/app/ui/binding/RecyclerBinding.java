package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a layout holding one RecyclerView.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object dataBindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
