/*
 * Declares the views of a schedule row: a delete button, a title, five icons and six day labels.
 * It also declares three string values whose setters are left to a concrete binding. With no
 * inflate method, instances come only from the binding machinery. The icon getters return the
 * icons under the names the calling code reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScheduleBaseBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    public final ImageButton deleteButton;
    public final TextView titleText;
    public final ImageView mondayIcon;
    public final ImageView tuesdayIcon;
    public final ImageView wednesdayIcon;
    public final ImageView thursdayIcon;
    public final ImageView fridayIcon;
    public final TextView mondayText;
    public final TextView tuesdayText;
    public final TextView wednesdayText;
    public final TextView thursdayText;
    public final TextView fridayText;
    public final TextView saturdayText;
    /**
     * These three fields are public and non-final and are not assigned here. They stay null until
     * a subclass setter or a caller assigns them.
     */
    public String deleteLabel;
    public String statusLabel;
    public String nameLabel;

    public ScheduleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton deleteButton
        , TextView titleText
        , ImageView mondayIcon
        , ImageView tuesdayIcon
        , ImageView wednesdayIcon
        , ImageView thursdayIcon
        , ImageView fridayIcon
        , TextView mondayText
        , TextView tuesdayText
        , TextView wednesdayText
        , TextView thursdayText
        , TextView fridayText
        , TextView saturdayText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.titleText = titleText;
        this.mondayIcon = mondayIcon;
        this.tuesdayIcon = tuesdayIcon;
        this.wednesdayIcon = wednesdayIcon;
        this.thursdayIcon = thursdayIcon;
        this.fridayIcon = fridayIcon;
        this.mondayText = mondayText;
        this.tuesdayText = tuesdayText;
        this.wednesdayText = wednesdayText;
        this.thursdayText = thursdayText;
        this.fridayText = fridayText;
        this.saturdayText = saturdayText;

    }
    public abstract void setDeleteLabel(String label);

    public abstract void setStatusLabel(String label);

    public abstract void setNameLabel(String label);
    static {
        sBindingFlag = 0;
    }

    /**
     * Each icon getter returns a day-named field: mail is mondayIcon, push is tuesdayIcon, motion
     * is wednesdayIcon, sound is thursdayIcon and connection is fridayIcon.
     */
    public ImageView getIconMail() {
        return mondayIcon;
    }

    public ImageView getIconPush() {
        return tuesdayIcon;
    }

    public ImageView getIconMotion() {
        return wednesdayIcon;
    }

    public ImageView getIconSound() {
        return thursdayIcon;
    }

    public ImageView getIconConnection() {
        return fridayIcon;
    }
}
