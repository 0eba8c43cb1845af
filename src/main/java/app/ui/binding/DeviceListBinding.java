/*
 * Holds the views of a device list layout and one title variable whose setter is left to
 * subclasses. The views are a button, header and footer layouts, two RecyclerViews and an
 * empty-state text. The constructor stores the views exactly as passed, and no getter for mTitle
 * exists, so callers read the public field directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class DeviceListBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final MaterialButton actionButton;
    public final RecyclerView firstList;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final RecyclerView secondList;
    public final TextView emptyText;
    public String mTitle;

    public abstract void setTitle(String title);

    /**
     * The order is action, header, firstList, footer, emptyText, secondList. Both RecyclerViews
     * share a type, so swapping them compiles without complaint.
     */
    public DeviceListBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, LinearLayout headerLayout, RecyclerView firstList, LinearLayout footerLayout, TextView emptyText, RecyclerView secondList) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.firstList = firstList;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
        this.secondList = secondList;
    }
}
