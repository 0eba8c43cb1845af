package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBaseBinding extends ViewDataBinding {

    public static final int sIncludeIndex = 0;

    public String title;
    public final RecyclerView recyclerList;

    public TitledListBaseBinding(Object obj, View root, int i, RecyclerView recyclerList) {
        super(obj, root, i);
        this.recyclerList = recyclerList;
    }

    public abstract void setTitle(String title);
}
