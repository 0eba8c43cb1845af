/*
 * Abstract binding base holding one RecyclerView for the fragment_credit_card_statement_detailed
 * layout. The static inflate builds the concrete subclass through the default binding component,
 * attaching the new view to root only when attachToRoot is true.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.primeapp.cloudcamera.R;

public abstract class ListBinding extends ViewDataBinding {


    public ListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

    public static final int sIncludesId = 0;

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_credit_card_statement_detailed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
