/*
 * Holds a RecyclerView inside a root LinearLayout plus two bound strings. The constructor keeps
 * both views and getPlanList returns the list. A subclass implements setFirst and setSecond, whose
 * names differ from those of the fields firstText and secondText that they pair with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoTextListBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public String firstText;
    public String secondText;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;

    public abstract void setFirst(String str);

    public abstract void setSecond(String str);

    public TwoTextListBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout rootLayout, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getPlanList() {
        return recyclerView;
    }
}
