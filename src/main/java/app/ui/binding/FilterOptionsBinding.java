package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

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

}
