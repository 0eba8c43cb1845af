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

    public final CheckedTextView dewarpDoublePanorama;
    public final CheckedTextView dewarpFisheye;
    public final CheckedTextView dewarpPanorama;
    public final LinearLayout rootLayout;
    public final CheckedTextView dewarpPtz;
    public final CheckedTextView dewarpQuadView;

    static {
        layoutVersion = 0;
    }

    /**
     * rootLayout comes third in the argument list, between dewarpFisheye and dewarpPanorama. Callers must
     * follow this order, not the field order.
     */
    public FilterOptionsBinding(Object _bindingComponent, View _root, int localFieldCount
        , CheckedTextView dewarpDoublePanorama
        , CheckedTextView dewarpFisheye
        , LinearLayout rootLayout
        , CheckedTextView dewarpPanorama
        , CheckedTextView dewarpPtz
        , CheckedTextView dewarpQuadView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.dewarpDoublePanorama = dewarpDoublePanorama;
        this.dewarpFisheye = dewarpFisheye;
        this.dewarpPanorama = dewarpPanorama;
        this.rootLayout = rootLayout;
        this.dewarpPtz = dewarpPtz;
        this.dewarpQuadView = dewarpQuadView;
    }

    public static FilterOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_camera_dewarp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
