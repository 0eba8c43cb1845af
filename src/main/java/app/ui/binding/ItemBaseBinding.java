/*
 * Exposes the views of the fragment_dealer_info layout: a header bar, five preference rows and the
 * LinearLayout that holds them. The header and the rows are each a binding object of their own,
 * not a view. All of them are set once in the constructor, and inflate returns the concrete
 * binding for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    /**
     * To reach a view inside one of these item fields, go through that binding's own fields or its
     * getRoot().
     */
    public final app.ui.binding.TextBinding headerBar;
    public final app.ui.binding.PreferenceTextBinding firstItem;
    public final app.ui.binding.PreferenceTextBinding secondItem;
    public final app.ui.binding.PreferenceTextBinding thirdItem;
    public final LinearLayout itemLayout;
    public final app.ui.binding.PreferenceTextBinding fourthItem;
    public final app.ui.binding.PreferenceTextBinding fifthItem;

    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , app.ui.binding.TextBinding headerBar
        , app.ui.binding.PreferenceTextBinding firstItem
        , app.ui.binding.PreferenceTextBinding secondItem
        , app.ui.binding.PreferenceTextBinding thirdItem
        , LinearLayout itemLayout
        , app.ui.binding.PreferenceTextBinding fourthItem
        , app.ui.binding.PreferenceTextBinding fifthItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBar = headerBar;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.itemLayout = itemLayout;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;

    }
    static {
        sBindingFlag = 0;
    }

    /**
     * Returns itemLayout, which is not necessarily the same view that getRoot() returns.
     */
    public LinearLayout getRootView() {
        return itemLayout;
    }

    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_dealer_info with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dealer_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
