/*
 * Abstract binding base holding one RecyclerView and a label string. Subclasses implement
 * setLabel, getLabel returns the stored label, and getListMovieClips returns the same RecyclerView
 * as the public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {


    public RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

    public static final int sIncludesId = 0;

    protected String label;

    public abstract void setLabel(String label);

    public String getLabel() {
        return label;
    }

    public RecyclerView getListMovieClips() {
        return recyclerView;
    }
}
