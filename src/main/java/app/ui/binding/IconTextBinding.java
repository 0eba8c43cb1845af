/*
 * Holds an image button and a text label plus checked, icon and text variables. The setters are
 * abstract, and the getters return the stored fields unchanged. inflate builds the item_ptz_preset
 * layout through the default binding component.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class IconTextBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final ImageButton iconButton;
    public final TextView labelView;
    public boolean mChecked;
    public Drawable mIcon;
    public String mText;

    public abstract void setChecked(boolean checked);

    public abstract void setIcon(Drawable icon);

    public abstract void setText(String text);

    public boolean getChecked() {
        return mChecked;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getText() {
        return mText;
    }

    public IconTextBinding(Object bindingComponent, View root, int localFieldCount, ImageButton iconButton, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconButton = iconButton;
        this.labelView = labelView;
    }

    /**
     * Returns labelView under another name.
     */
    public TextView getTxtPresetName() {
        return labelView;
    }

    /**
     * inflateInternal is generic, so the layout's generated binding must be an IconTextBinding, or
     * the cast at this return fails at run time.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_ptz_preset, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
