/*
 * Abstract binding base for the item_timer_schedule layout. Subclasses pass one image button and
 * seven text views, which the constructor stores in public fields. Title, subtitle and description
 * are kept as public strings whose setters each subclass supplies. The static inflate builds the
 * concrete binding through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class DetailItemBinding extends ViewDataBinding {


    public DetailItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton actionButton
            , TextView thumbnailContainer, TextView modelText, TextView firmwareText
            , TextView nameText, TextView timestamp, TextView versionText, TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.iconButton = actionButton;

        // TextView arguments are stored by position, not by parameter name: the first goes to
        // dateView, then sizeView, nameView, timeView, countView and durationView, and the seventh
        // to statusView.
        this.dateView = thumbnailContainer;
        this.sizeView = modelText;
        this.nameView = firmwareText;
        this.timeView = nameText;
        this.countView = timestamp;
        this.durationView = versionText;
        this.statusView = description;
    }

    public final ImageButton iconButton;

    public final TextView dateView;
    public final TextView sizeView;
    public final TextView nameView;
    public final TextView timeView;
    public final TextView countView;
    public final TextView durationView;
    public final TextView statusView;

    public static final int sIncludesId = 0;

    public String title;

    public String subtitle;

    public String description;

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_timer_schedule with the default component and returns the binding the
        // runtime creates for it. With attachToRoot true the new view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_timer_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
