/*
 * Holds the views and nested row bindings of the fragment_camera_setup_connection layout together
 * with one title value, and inflates that layout. The constructor takes every view of the layout
 * as a parameter and keeps a subset in final fields. The getters return those same fields under a
 * second set of names. setTitle is left to a subclass, while getTitle reads the protected field
 * directly, so it returns whatever the subclass last stored there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class ScreenBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a value through its setTitle.
     */
    protected String title;
    @NonNull
    public final TextView countText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Group groupA;
    @NonNull
    public final Group groupB;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TwoTextRowBinding firstItem;
    @NonNull
    public final TwoTextRowBinding footerItem;
    @NonNull
    public final TextRowBaseBinding firstListItem;
    @NonNull
    public final TwoTextRowBinding secondItem;
    @NonNull
    public final TwoTextRowBinding statusItem;
    @NonNull
    public final TextRowBaseBinding secondListItem;
    @NonNull
    public final TwoTextRowBinding thirdItem;
    @NonNull
    public final TextBinding firstLabel;
    @NonNull
    public final TextBinding secondLabel;
    @NonNull
    public final TextBinding thirdLabel;
    @NonNull
    public final ToggleGroupBaseBinding firstProgress;
    @NonNull
    public final ToggleGroupBaseBinding secondProgress;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Every kept field is final and marked non-null, so each is set once here and callers must
     * pass real views, not null.
     */
    public ScreenBinding(Object bindingComponent, View root, int localFieldCount, @NonNull MaterialButton actionButton, @NonNull TwoTextRowBinding firstItem, @NonNull TwoTextRowBinding secondItem, @NonNull TwoTextRowBinding thirdItem, @NonNull Group groupA, @NonNull Group groupB, @NonNull TwoTextRowBinding statusItem, @NonNull FrameLayout container, @NonNull TextBinding firstLabel, @NonNull TextBinding secondLabel, @NonNull TextBinding thirdLabel, @NonNull TextView emptyText, @NonNull TextView countText, @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9, @NonNull View view10, @NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull TwoTextRowBinding footerItem, @NonNull ToggleGroupBaseBinding firstProgress, @NonNull ToggleGroupBaseBinding secondProgress, @NonNull TextView countText1, @NonNull RecyclerView recyclerList, @NonNull TextRowBaseBinding firstListItem, @NonNull TextRowBaseBinding secondListItem) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText1;
        this.firstListItem = firstListItem;
        this.thirdItem = thirdItem;
        this.secondListItem = secondListItem;
        this.container = container;
        this.groupB = groupB;
        this.thirdLabel = thirdLabel;
        this.actionButton = actionButton;
        this.groupA = groupA;
        this.recyclerList = recyclerList;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.footerItem = footerItem;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondItem = secondItem;
        this.statusItem = statusItem;
    }

    public static final int EMPTY_ID = 0;
    /**
     * getTitle only sees a new title if the subclass's implementation writes it to the title
     * field.
     */
    public abstract void setTitle(@Nullable String text);

    public String getTitle() {
        return title;
    }

    /**
     * getGroupStaticIp returns groupA and getGroupWifi returns groupB; getBtnConnectToServer
     * returns actionButton.
     */
    public Group getGroupStaticIp() {
        return groupA;
    }

    public Group getGroupWifi() {
        return groupB;
    }

    public MaterialButton getBtnConnectToServer() {
        return actionButton;
    }

    /**
     * Row getters map as follows: getDns to firstItem, getDns2 to secondItem, getGateway to
     * thirdItem, getIpAddress to statusItem and getSubnetMask to footerItem.
     */
    public TwoTextRowBinding getDns() {
        return firstItem;
    }

    public TwoTextRowBinding getSubnetMask() {
        return footerItem;
    }

    /**
     * getWifiPassword and getWifiSsid return the two TextRowBaseBinding rows, firstListItem and
     * secondListItem.
     */
    public TextRowBaseBinding getWifiPassword() {
        return firstListItem;
    }

    public TwoTextRowBinding getDns2() {
        return secondItem;
    }

    public TwoTextRowBinding getIpAddress() {
        return statusItem;
    }

    public TextRowBaseBinding getWifiSsid() {
        return secondListItem;
    }

    public TwoTextRowBinding getGateway() {
        return thirdItem;
    }

    /**
     * getSwNetwork and getSwWifiProtocol return firstProgress and secondProgress; getLblMacAddress
     * returns emptyText, and the last two getters return recyclerList and progressBar.
     */
    public ToggleGroupBaseBinding getSwNetwork() {
        return firstProgress;
    }

    public ToggleGroupBaseBinding getSwWifiProtocol() {
        return secondProgress;
    }

    public TextView getLblMacAddress() {
        return emptyText;
    }

    public RecyclerView getWifiAccessPoints() {
        return recyclerList;
    }

    public ProgressBar getProgressSetUpConnection() {
        return progressBar;
    }

    /**
     * Inflates fragment_camera_setup_connection with the default binding component; root and
     * attachToRoot act as in LayoutInflater.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_setup_connection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
