/*
 * Abstract data-binding base for a layout holding one RecyclerView, with a public title string
 * whose setter a subclass supplies. inflate passes item_credit_card_statement_detailed and the
 * default component to the framework, which builds the subclass and hands it the list view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.primeapp.cloudcamera.R;

public abstract class TitledListBaseBinding extends ViewDataBinding {

    public static final int sIncludeIndex = 0;

    /**
     * Public and null until set. Writing the field directly does not go through setTitle.
     */
    public String title;
    public final RecyclerView recyclerList;

    public TitledListBaseBinding(Object obj, View root, int i, RecyclerView recyclerList) {
        super(obj, root, i);
        this.recyclerList = recyclerList;
    }

    public abstract void setTitle(String title);

    public RecyclerView getDayList() {
        return recyclerList;
    }

    public static TitledListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_credit_card_statement_detailed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
