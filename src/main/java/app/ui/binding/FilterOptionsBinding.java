/*
 * Holds typed references to five checkable text views and the layout that groups them, from
 * fragment_device_settings_camera_dewarp. A subclass passes the views in by position, and the
 * getters give them names tied to display modes. inflate builds the binding through the default
 * component. No selection state is kept here, so reading or changing which option is checked goes
 * through the CheckedTextView instances themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

/**
 * Base binding for a group of five checkable options inside rootLayout.
 */
public abstract class FilterOptionsBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public final CheckedTextView optionFive;
    public final CheckedTextView optionFour;
    public final CheckedTextView optionOne;
    public final LinearLayout optionGroup;
    public final CheckedTextView optionThree;
    public final CheckedTextView optionTwo;

    static {
        layoutVersion = 0;
    }

    /**
     * rootLayout comes third in the argument list, between dewarpFisheye and dewarpPanorama. Callers must
     * follow this order, not the field order.
     */
    public FilterOptionsBinding(Object _bindingComponent, View _root, int localFieldCount
        , CheckedTextView optionFive
        , CheckedTextView optionFour
        , LinearLayout optionGroup
        , CheckedTextView optionOne
        , CheckedTextView optionThree
        , CheckedTextView optionTwo
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.optionFive = optionFive;
        this.optionFour = optionFour;
        this.optionOne = optionOne;
        this.optionGroup = optionGroup;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
    }

    /**
     * getDewarpDoublePanorama returns optionFive, getDewarpFisheye optionFour, getDewarpPanorama
     * optionOne, getDewarpPtz optionThree and getDewarpQuadView optionTwo, while getRootLayout
     * returns optionGroup. Use the getters when the mode matters, because the option numbers do
     * not follow this order.
     */
    public CheckedTextView getDewarpDoublePanorama() {
        return optionFive;
    }

    public CheckedTextView getDewarpFisheye() {
        return optionFour;
    }

    public CheckedTextView getDewarpPanorama() {
        return optionOne;
    }

    public LinearLayout getRootLayout() {
        return optionGroup;
    }

    public CheckedTextView getDewarpPtz() {
        return optionThree;
    }

    public CheckedTextView getDewarpQuadView() {
        return optionTwo;
    }

    public static FilterOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_camera_dewarp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
