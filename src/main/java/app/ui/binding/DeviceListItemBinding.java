/*
 * Abstract base binding for a list item. It holds a status text, two material buttons, a menu
 * button, a thumbnail image and a root ConstraintLayout, each assigned once in the constructor.
 * inflate builds an instance from the fragment_camera_capture layout using the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class DeviceListItemBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block, so no included layouts are described here.
     */
    public static final int includedLayouts;

    static {
        includedLayouts = 0;
    }

    public final TextView statusText;
    public final MaterialButton primaryButton;
    public final ImageButton menuButton;
    public final MaterialButton secondaryButton;
    public final ImageView thumbnail;
    public final ConstraintLayout rootLayout;

    public DeviceListItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView statusText, MaterialButton primaryButton,
                                 ImageButton menuButton, MaterialButton secondaryButton,
                                 ImageView thumbnail, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.primaryButton = primaryButton;
        this.menuButton = menuButton;
        this.secondaryButton = secondaryButton;
        this.thumbnail = thumbnail;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the same object as the thumbnail field, under a second accessor name.
     */
    public ImageView getImgSnapshot() {
        return thumbnail;
    }

    public static DeviceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; the binding component
        // comes from DataBindingUtil's default.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_capture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
