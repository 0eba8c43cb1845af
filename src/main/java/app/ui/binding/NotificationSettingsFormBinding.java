package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the notification settings form: switch rows, headers, input rows and labels, each bound
 * once at construction.
 */
public abstract class NotificationSettingsFormBinding extends ViewDataBinding {
    public static final int viewIndex = 0;

    /**
     * The argument order must match the slot order of the generated view array; renaming the
     * parameters does not change the mapping.
     */
    public NotificationSettingsFormBinding(Object obj, View view, int i, LinearLayout rootLayout, SwitchTextBinding connectionSwitch, TextView counterText, TextInputsBinding scheduleView, TitleBinding headerItem, SwitchTextBinding connectionSwitchTwo, SwitchTextBinding mailSwitch, SwitchTextBinding motionSwitch, SwitchTextBinding pushSwitch, SwitchTextBinding notificationSwitch, SwitchTextBinding soundSwitch, TitleBinding pushHeader, SwitchTextBinding eventSwitch, ImageTextBaseBinding eventRow, LinearLayout listLayout, ImageTextBaseBinding eventRowTwo, SwitchTextBinding soundSwitchTwo, SwitchTextBinding mailSwitchTwo, ScrollView root, TitleBinding soundHeader, TextView title, SwitchTextBinding motionSwitchTwo, SwitchTextBinding pushSwitchTwo, ImageTextBaseBinding eventRowThree, TextView valueText) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.connectionSwitch = connectionSwitch;
        // counterText is stored as titleText, and later title as detailText and valueText as
        // summaryLabel, so a field name may differ from its parameter name.
        this.titleText = counterText;
        this.scheduleView = scheduleView;
        this.headerItem = headerItem;
        this.connectionSwitchTwo = connectionSwitchTwo;
        this.mailSwitch = mailSwitch;
        this.motionSwitch = motionSwitch;
        this.pushSwitch = pushSwitch;
        this.notificationSwitch = notificationSwitch;
        this.soundSwitch = soundSwitch;
        this.pushHeader = pushHeader;
        this.eventSwitch = eventSwitch;
        this.eventRow = eventRow;
        this.listLayout = listLayout;
        this.eventRowTwo = eventRowTwo;
        this.soundSwitchTwo = soundSwitchTwo;
        this.mailSwitchTwo = mailSwitchTwo;
        this.soundHeader = soundHeader;
        this.detailText = title;
        this.motionSwitchTwo = motionSwitchTwo;
        this.pushSwitchTwo = pushSwitchTwo;
        this.eventRowThree = eventRowThree;
        this.summaryLabel = valueText;
    }

    public abstract void setSummary(String text);
    public abstract void setDetail(String text);

    public final LinearLayout rootLayout;
    public final SwitchTextBinding connectionSwitch;
    public final TextView titleText;
    public final TextInputsBinding scheduleView;
    public final TitleBinding headerItem;
    public final SwitchTextBinding connectionSwitchTwo;
    public final SwitchTextBinding mailSwitch;
    public final SwitchTextBinding motionSwitch;
    public final SwitchTextBinding pushSwitch;
    public final SwitchTextBinding notificationSwitch;
    public final SwitchTextBinding soundSwitch;
    public final TitleBinding pushHeader;
    public final SwitchTextBinding eventSwitch;
    public final ImageTextBaseBinding eventRow;
    public final LinearLayout listLayout;
    public final ImageTextBaseBinding eventRowTwo;
    public final SwitchTextBinding soundSwitchTwo;
    public final SwitchTextBinding mailSwitchTwo;
    public final TitleBinding soundHeader;
    public final TextView detailText;
    public final SwitchTextBinding motionSwitchTwo;
    public final SwitchTextBinding pushSwitchTwo;
    public final ImageTextBaseBinding eventRowThree;
    public final TextView summaryLabel;
    public String detail;
    public String summary;
}
