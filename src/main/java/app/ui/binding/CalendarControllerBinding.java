/*
 * Holds typed references to the views of the fragment_camera_controller layout, so callers can
 * reach them without looking them up by id. A subclass supplies the views through the constructor,
 * which copies each one into a public final field. The getters hand out those same fields under
 * other names, and inflate builds the binding from the layout through the data binding library's
 * default component. Nothing here reads or changes view state, so the fields hold only what the
 * subclass passes in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.primeapp.cloudcamera.R;

public abstract class CalendarControllerBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public final TextView headerText;
    public final ImageButton nextButton;
    public final ImageButton backButton;
    public final TextView monthLabel;
    public final ImageButton prevButton;
    public final ImageButton zoomInButton;
    public final ImageButton nextWeekButton;
    public final ImageButton playPauseButton;
    public final ImageButton replaySpeedButton;
    public final ImageButton zoomOutButton;
    public final ImageButton actionButton;
    public final RecyclerView calendarGrid;
    public final LinearLayout installationLayout;
    public final TextView subtitleText;
    public final TextView footerText;
    public final ConstraintLayout rootLayout;
    public final Spinner timescaleSpinner;
    public final AppCompatToggleButton toggleButton;
    public final TextView dateText;
    public final TextView underConstructionText;

    static {
        layoutVersion = 0;
    }

    /**
     * Arguments are matched by position, not by name, and their order differs from the field
     * order: prevButton is fourth, footerText fifth and monthLabel seventh. A subclass must follow
     * this list exactly, or views end up in the wrong fields.
     */
    public CalendarControllerBinding(Object _bindingComponent, View _root, int localFieldCount
        , TextView headerText
        , ImageButton nextButton
        , ImageButton backButton
        , ImageButton prevButton
        , TextView footerText
        , ImageButton zoomInButton
        , TextView monthLabel
        , ImageButton nextWeekButton
        , ImageButton playPauseButton
        , ImageButton replaySpeedButton
        , ImageButton zoomOutButton
        , ImageButton actionButton
        , RecyclerView calendarGrid
        , Space guideBottom
        , View guideController
        , Space guideVod
        , LinearLayout installationLayout
        , TextView subtitleText
        , ConstraintLayout rootLayout
        , Spinner timescaleSpinner
        , AppCompatToggleButton toggleButton
        , TextView dateText
        , TextView underConstructionText
    ) {
        // The base ViewDataBinding uses localFieldCount to size its table of observed fields;
        // CalendarControllerBindingImpl passes 0 because it observes none.
        super(_bindingComponent, _root, localFieldCount);
        this.headerText = headerText;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.prevButton = prevButton;
        this.footerText = footerText;
        this.zoomInButton = zoomInButton;
        this.monthLabel = monthLabel;
        this.nextWeekButton = nextWeekButton;
        this.playPauseButton = playPauseButton;
        this.replaySpeedButton = replaySpeedButton;
        this.zoomOutButton = zoomOutButton;
        this.actionButton = actionButton;
        this.calendarGrid = calendarGrid;
        this.installationLayout = installationLayout;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.timescaleSpinner = timescaleSpinner;
        this.toggleButton = toggleButton;
        this.dateText = dateText;
        this.underConstructionText = underConstructionText;
    }

    /**
     * Getter names do not follow field names: getBtnBackEvent returns backButton but
     * getBtnNextEvent returns nextWeekButton. When wiring handlers, check the returned field
     * rather than trusting the getter name.
     */
    public ImageButton getBtnBackEvent() {
        return backButton;
    }

    public ImageButton getBtnNextEvent() {
        return nextWeekButton;
    }

    /**
     * getForwardButton and getBtnToLive both return the same actionButton. A click listener set
     * through one replaces a listener set through the other.
     */
    public ImageButton getForwardButton() {
        return actionButton;
    }

    public ImageButton getBtnToLive() {
        return actionButton;
    }

    public ImageButton getEventListButton() {
        return nextButton;
    }

    public ImageButton getBtnReplaySpeed() {
        return replaySpeedButton;
    }

    public ImageButton getBtnBack15() {
        return prevButton;
    }

    public ImageButton getBtnForward15() {
        return zoomOutButton;
    }

    public ImageButton getBtnCalendar() {
        return zoomInButton;
    }

    public TextView getTimeLabel() {
        return headerText;
    }

    public RecyclerView getWeeklyCalendar() {
        return calendarGrid;
    }

    public TextView getFinishText() {
        return footerText;
    }

    /**
     * Inflates fragment_camera_controller with the library's default binding component, and the
     * library picks the concrete binding class for that layout. With attachToRoot false, the
     * caller must add the root view to a parent itself.
     */
    public static CalendarControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_controller, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
