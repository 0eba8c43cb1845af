/*
 * Gives the camera screen typed access to the views of the fragment_camera layout and holds two
 * bindable values, a streaming URL and a time label. The constructor receives the views from the
 * binding machinery and keeps them as final fields. The getters re-export those fields under the
 * names the screen's code reads, so one view can be reached through a field name and one or more
 * getter names. Three views that exist in only one layout variant are looked up by id on demand.
 * Storing the two values is left to a concrete subclass, which inflate returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvavio.safieviewer.domain.model.StreamingURL;
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineLayout;
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineView;
import com.primeapp.cloudcamera.R;

public abstract class CameraViewBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    /**
     * Read back by getStreamingUrl. Nothing in this class assigns it, so it changes only through
     * the subclass's implementation of setStreamingUrl.
     */
    protected StreamingURL streamingUrl;
    /**
     * Read back by getTimeLabel. Like streamingUrl, it is assigned only by the subclass's setter.
     */
    protected CharSequence timeLabel;
    public final ImageButton pauseButton;
    public final ImageButton rewindButton;
    public final ImageButton forwardButton;
    public final ImageButton moviePtzButton;
    public final ImageButton playButton;
    public final ImageButton zoomOutButton;
    public final ImageButton snapshotButton;
    public final ImageButton recordButton;
    public final FrameLayout overlayLayout;
    public final ImageView thumbnailView;
    public final Flow controlFlow;
    public final Group liveGroup;
    public final Group recordGroup;
    public final ImageView soundIcon;
    public final ImageView micIcon;
    public final ImageView fullscreenIcon;
    public final TextView statusText;
    public final TextView qualityText;
    public final LinearLayout leftLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout bufferLayout;
    public final LinearLayout topLayout;
    public final FrameLayout controlsLayout;
    public final LinearLayout infoLayout;
    public final LinearLayout errorLayout;
    public final LinearLayout toolbarLayout;
    public final TimelineLayout timelineLayout;
    public final TextView dateText;
    public final View shutterView;
    public final PlayerView playerView;
    public final ProgressBar loadingBar;
    public final Spinner channelSpinner;
    public final TextView channelLabel;
    public final TextureView videoTexture;
    public final TextView speedText;
    public final TextView volumeText;
    public final TextView zoomText;
    public final TextView rangeText;
    public final TextView startText;
    public final TextView endText;
    public final TextView cursorText;
    public final TimelineView timelineView;
    public final ImageButton closeButton;
    public final LinearLayout footerLayout;
    public final TextView infoText;

    /**
     * Arguments are matched by position to the subclass's super call. Swapping two arguments of
     * the same type, such as two ImageButtons, still compiles but binds the wrong view to a field.
     */
    public CameraViewBinding(Object bindingComponent, View root, int localFieldCount
        , View dividerView
        , ImageButton pauseButton
        , ImageButton rewindButton
        , ImageButton forwardButton
        , ImageButton moviePtzButton
        , ImageButton playButton
        , ImageButton zoomOutButton
        , ImageButton snapshotButton
        , ImageButton recordButton
        , FrameLayout frameLayout
        , FrameLayout innerFrameLayout
        , FrameLayout overlayLayout
        , ImageView thumbnailView
        , Flow controlFlow
        , Group liveGroup
        , Group recordGroup
        , ImageView soundIcon
        , ImageView micIcon
        , ImageView fullscreenIcon
        , TextView statusText
        , TextView qualityText
        , LinearLayout leftLayout
        , LinearLayout bottomLayout
        , LinearLayout bufferLayout
        , LinearLayout topLayout
        , FrameLayout controlsLayout
        , LinearLayout infoLayout
        , LinearLayout errorLayout
        , LinearLayout toolbarLayout
        , TimelineLayout timelineLayout
        , TextView dateText
        , View spacerView
        , View shutterView
        , PlayerView playerView
        , ProgressBar loadingBar
        , Spinner channelSpinner
        , TextView channelLabel
        , TextureView videoTexture
        , FrameLayout centerLayout
        , TextView speedText
        , TextView volumeText
        , TextView zoomText
        , TextView rangeText
        , TextView startText
        , TextView endText
        , TextView cursorText
        , TimelineView timelineView
        , ImageButton closeButton
        , LinearLayout footerLayout
        , TextView infoText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pauseButton = pauseButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.moviePtzButton = moviePtzButton;
        this.playButton = playButton;
        this.zoomOutButton = zoomOutButton;
        this.snapshotButton = snapshotButton;
        this.recordButton = recordButton;
        this.overlayLayout = overlayLayout;
        this.thumbnailView = thumbnailView;
        this.controlFlow = controlFlow;
        this.liveGroup = liveGroup;
        this.recordGroup = recordGroup;
        this.soundIcon = soundIcon;
        this.micIcon = micIcon;
        this.fullscreenIcon = fullscreenIcon;
        this.statusText = statusText;
        this.qualityText = qualityText;
        this.leftLayout = leftLayout;
        this.bottomLayout = bottomLayout;
        this.bufferLayout = bufferLayout;
        this.topLayout = topLayout;
        this.controlsLayout = controlsLayout;
        this.infoLayout = infoLayout;
        this.errorLayout = errorLayout;
        this.toolbarLayout = toolbarLayout;
        this.timelineLayout = timelineLayout;
        this.dateText = dateText;
        this.shutterView = shutterView;
        this.playerView = playerView;
        this.loadingBar = loadingBar;
        this.channelSpinner = channelSpinner;
        this.channelLabel = channelLabel;
        this.videoTexture = videoTexture;
        this.speedText = speedText;
        this.volumeText = volumeText;
        this.zoomText = zoomText;
        this.rangeText = rangeText;
        this.startText = startText;
        this.endText = endText;
        this.cursorText = cursorText;
        this.timelineView = timelineView;
        this.closeButton = closeButton;
        this.footerLayout = footerLayout;
        this.infoText = infoText;

    }
    /**
     * Both setters are abstract: the concrete binding decides how a new value is stored and which
     * views refresh. The getters below only return the stored field.
     */
    public abstract void setTimeLabel(CharSequence label);

    public abstract void setStreamingUrl(StreamingURL label);
    static {
        sBindingFlag = 0;
    }

    /**
     * Returns null until the subclass stores a label, because the field starts unassigned.
     */
    public CharSequence getTimeLabel() {
        return timeLabel;
    }

    public StreamingURL getStreamingUrl() {
        return streamingUrl;
    }

    /** The views under the names the camera screen and its observers read them by. */
    public FrameLayout getLayoutPlayer() {
        // getLayoutPlayerView returns this same controlsLayout, so both names refer to one
        // FrameLayout.
        return controlsLayout;
    }

    public TimelineView getTimelineEventView() {
        return timelineView;
    }

    public TimelineLayout getScrollView() {
        return timelineLayout;
    }

    public ImageButton getEventListButton() {
        // In this getter and those that follow, the getter name and the field name differ. Each
        // getter returns the field named in its body; for example, the event-list button is the
        // view held as pauseButton. Renaming either side must keep that pairing.
        return pauseButton;
    }

    public ImageButton getMovieClipButton() {
        return rewindButton;
    }

    public ImageButton getMovieControlButton() {
        return forwardButton;
    }

    public ImageButton getScreenshotButton() {
        // The screenshot getter returns zoomOutButton, not snapshotButton. snapshotButton is what
        // getTalkbackButton returns.
        return zoomOutButton;
    }

    public ImageButton getTalkbackButton() {
        return snapshotButton;
    }

    public ImageButton getTimelapseButton() {
        return recordButton;
    }

    public ImageButton getVoiceCallButton() {
        // The voice-call button is the view held as closeButton. Its container, returned by
        // getVoiceCallLayout, is footerLayout.
        return closeButton;
    }

    public FrameLayout getControllerContainer() {
        return overlayLayout;
    }

    public ImageView getDeviceThumbnail() {
        return thumbnailView;
    }

    public Flow getButtonControlGroup() {
        return controlFlow;
    }

    public Group getGroupIndicators() {
        // liveGroup and recordGroup are ConstraintLayout Groups. Setting visibility on the
        // returned Group applies it to every view the group references.
        return liveGroup;
    }

    public Group getGroup() {
        return recordGroup;
    }

    public ImageView getImgCurrentTime() {
        // The current-time image is soundIcon, while the current-time text returned by
        // getTextCurrentTime is channelLabel.
        return soundIcon;
    }

    public ImageView getImgPlaybackRate() {
        return micIcon;
    }

    public ImageView getIllustrator() {
        return fullscreenIcon;
    }

    public TextView getLabelDelayMode() {
        return statusText;
    }

    public TextView getTextCurrentTime() {
        // Returns channelLabel, not one of the start, end or cursor text fields.
        return channelLabel;
    }

    /** Views that only one orientation's layout has: null in the other, as AGP's nullable fields. */
    public ImageButton getTopButton() {
        // Each call searches the root's view hierarchy again and caches nothing. The result is
        // cast to ImageButton inside this method, so a view of another type under this id throws
        // ClassCastException here.
        return getRoot().findViewById(com.primeapp.cloudcamera.R.id.topButton);
    }

    public Group getButtonArea() {
        // The same on-demand lookup applies, with the result cast to Group.
        return getRoot().findViewById(com.primeapp.cloudcamera.R.id.buttonArea);
    }

    public View getEventLayout() {
        // Returns a plain View, so no cast is involved and only a missing id yields null.
        return getRoot().findViewById(com.primeapp.cloudcamera.R.id.eventLayout);
    }

    public LinearLayout getLayoutEventList() {
        return leftLayout;
    }

    public LinearLayout getLayoutMovieClip() {
        return bottomLayout;
    }

    public LinearLayout getLayoutMovieControl() {
        return bufferLayout;
    }

    public LinearLayout getLayoutMoviePtz() {
        return topLayout;
    }

    public FrameLayout getLayoutPlayerView() {
        // Duplicate of getLayoutPlayer; both return controlsLayout.
        return controlsLayout;
    }

    public LinearLayout getLayoutScreenshot() {
        return infoLayout;
    }

    public LinearLayout getLayoutTalkback() {
        return errorLayout;
    }

    public LinearLayout getLayoutTimelapse() {
        return toolbarLayout;
    }

    public TimelineLayout getLayoutTimeline() {
        return timelineLayout;
    }

    public TextView getLblNoPermission() {
        // The no-permission label is the view held as dateText.
        return dateText;
    }

    public View getMovieRect() {
        return shutterView;
    }

    public ProgressBar getProgressThumbnail() {
        return loadingBar;
    }

    public Spinner getSpinner() {
        return channelSpinner;
    }

    public TextureView getTextureView() {
        return videoTexture;
    }

    public LinearLayout getVoiceCallLayout() {
        return footerLayout;
    }

    public static CameraViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_camera with the default component. The returned object is the concrete
        // subclass that implements both setters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
