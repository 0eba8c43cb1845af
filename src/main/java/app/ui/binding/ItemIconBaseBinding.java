/*
 * Keeps the row's views in final fields set by the constructor, leaves the title setter abstract,
 * and inflates the row through the static inflate with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.primeapp.cloudcamera.R;

/**
 * Base of the owner tag row (item_preference_owner_tag): the tag icon, its title, the two-button
 * toggle group and the delete icon.
 */
public abstract class ItemIconBaseBinding extends ViewDataBinding {
    public String title;
    public final ImageView deleteIcon;
    public final MaterialButtonToggleGroup innerGroup;
    public final ImageView tagIcon;
    public final MaterialButton toggleFirst;
    public final MaterialButton toggleLast;

    public abstract void setTitleText(String titleText);

    /**
     * Returns the title field as it stands; it is null until something assigns it, since
     * setTitleText is abstract here and nothing in this class writes title.
     */
    public String getTitleText() {
        return title;
    }

    public ItemIconBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView deleteIcon, MaterialButtonToggleGroup innerGroup, ImageView tagIcon, MaterialButton toggleFirst, MaterialButton toggleLast) {
        super(bindingComponent, root, localFieldCount);
        this.deleteIcon = deleteIcon;
        this.innerGroup = innerGroup;
        this.tagIcon = tagIcon;
        this.toggleFirst = toggleFirst;
        this.toggleLast = toggleLast;
    }

    /**
     * With attachToRoot false the row comes back unattached, for a parent that adds it itself;
     * root still supplies the layout parameters.
     */
    public static ItemIconBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_preference_owner_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
