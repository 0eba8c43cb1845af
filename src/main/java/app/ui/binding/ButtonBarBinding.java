/*
 * Holds typed references to the views of the fragment_top layout: two Material buttons, a logo, an
 * up icon and a header text. The constructor sets each of them once as a final field. The class is
 * abstract, so inflate always returns an instance of a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final ImageView logo;
    public final ImageView upIcon;
    public final TextView headerText;

    public ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton positiveButton
        , MaterialButton negativeButton
        , ImageView logo
        , ImageView upIcon
        , TextView headerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.logo = logo;
        this.upIcon = upIcon;
        this.headerText = headerText;

    }
    static {
        sBindingFlag = 0;
    }

    /**
     * Returns the same view as the headerText field; no separate view stands behind this name.
     */
    public TextView getLogoWordCcv() {
        return headerText;
    }

    /**
     * Inflates fragment_top with the default binding component. With attachToRoot false, root only
     * supplies layout parameters and the new view is not added to it.
     */
    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
