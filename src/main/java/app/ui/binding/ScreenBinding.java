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

/**
 * Holds the views and included bindings for one screen. title is the only variable, and subclasses
 * apply it through setTitle.
 */
public abstract class ScreenBinding extends ViewDataBinding {

    protected String title;
    @NonNull
    public final TextView countText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Group groupStaticIp;
    @NonNull
    public final Group groupWifi;
    @NonNull
    public final MaterialButton btnConnectToServer;
    @NonNull
    public final TwoTextRowBinding dns;
    @NonNull
    public final TwoTextRowBinding subnetMask;
    @NonNull
    public final TextRowBaseBinding wifiPassword;
    @NonNull
    public final TwoTextRowBinding dns2;
    @NonNull
    public final TwoTextRowBinding ipAddress;
    @NonNull
    public final TextRowBaseBinding wifiSsid;
    @NonNull
    public final TwoTextRowBinding gateway;
    @NonNull
    public final TextBinding firstLabel;
    @NonNull
    public final TextBinding secondLabel;
    @NonNull
    public final TextBinding thirdLabel;
    @NonNull
    public final ToggleGroupBaseBinding swNetwork;
    @NonNull
    public final ToggleGroupBaseBinding swWifiProtocol;
    @NonNull
    public final TextView lblMacAddress;
    @NonNull
    public final RecyclerView wifiAccessPoints;
    @NonNull
    public final ProgressBar progressSetUpConnection;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes more views than it keeps. view1 to view10 and the countText argument
     * are dropped, and the countText field takes countText1 instead.
     */
    public ScreenBinding(Object bindingComponent, View root, int localFieldCount, @NonNull MaterialButton btnConnectToServer, @NonNull TwoTextRowBinding dns, @NonNull TwoTextRowBinding dns2, @NonNull TwoTextRowBinding gateway, @NonNull Group groupStaticIp, @NonNull Group groupWifi, @NonNull TwoTextRowBinding ipAddress, @NonNull FrameLayout container, @NonNull TextBinding firstLabel, @NonNull TextBinding secondLabel, @NonNull TextBinding thirdLabel, @NonNull TextView lblMacAddress, @NonNull TextView countText, @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9, @NonNull View view10, @NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressSetUpConnection, @NonNull TwoTextRowBinding subnetMask, @NonNull ToggleGroupBaseBinding swNetwork, @NonNull ToggleGroupBaseBinding swWifiProtocol, @NonNull TextView countText1, @NonNull RecyclerView wifiAccessPoints, @NonNull TextRowBaseBinding wifiPassword, @NonNull TextRowBaseBinding wifiSsid) {
        super(bindingComponent, root, localFieldCount);
        // Filled from countText1, not from the parameter named countText. Keep this pairing if the
        // argument order changes.
        this.countText = countText1;
        this.wifiPassword = wifiPassword;
        this.gateway = gateway;
        this.wifiSsid = wifiSsid;
        this.container = container;
        this.groupWifi = groupWifi;
        this.thirdLabel = thirdLabel;
        this.btnConnectToServer = btnConnectToServer;
        this.groupStaticIp = groupStaticIp;
        this.wifiAccessPoints = wifiAccessPoints;
        this.swNetwork = swNetwork;
        this.swWifiProtocol = swWifiProtocol;
        this.rootLayout = rootLayout;
        this.dns = dns;
        this.lblMacAddress = lblMacAddress;
        this.progressSetUpConnection = progressSetUpConnection;
        this.subnetMask = subnetMask;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.dns2 = dns2;
        this.ipAddress = ipAddress;
    }

    /**
     * Each binding class keeps its own zero constant.
     */
    public static final int EMPTY_ID = 0;
    public abstract void setTitle(@Nullable String text);

    public String getTitle() {
        return title;
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_setup_connection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
