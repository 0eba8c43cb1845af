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

/**
 * Base for the camera screen layout; subclasses bind the time label and streaming URL variables.
 */
public abstract class CameraViewBinding extends ViewDataBinding {

    public final static int sBindingFlag;
    /**
     * Variable values stored by the abstract setters for subclasses to read when binding.
     */
    protected StreamingURL streamingUrl;
    protected CharSequence timeLabel;
    public final ImageButton eventListButton;
    public final ImageButton movieClipButton;
    public final ImageButton movieControlButton;
    public final ImageButton moviePtzButton;
    public final ImageButton playButton;
    public final ImageButton screenshotButton;
    public final ImageButton talkbackButton;
    public final ImageButton timelapseButton;
    public final FrameLayout controllerContainer;
    public final ImageView deviceThumbnail;
    public final Flow buttonControlGroup;
    public final Group groupIndicators;
    public final Group group;
    public final ImageView imgCurrentTime;
    public final ImageView imgPlaybackRate;
    public final ImageView illustrator;
    public final TextView labelDelayMode;
    public final TextView streamingTypeLabel;
    public final LinearLayout layoutEventList;
    public final LinearLayout layoutMovieClip;
    public final LinearLayout layoutMovieControl;
    public final LinearLayout layoutMoviePtz;
    public final FrameLayout layoutPlayerView;
    public final LinearLayout layoutScreenshot;
    public final LinearLayout layoutTalkback;
    public final LinearLayout layoutTimelapse;
    public final TimelineLayout layoutTimeline;
    public final TextView lblNoPermission;
    public final View movieRect;
    public final PlayerView playerView;
    public final ProgressBar progressThumbnail;
    public final Spinner spinner;
    public final TextView textCurrentTime;
    public final TextureView textureView;
    public final TextView eventListText;
    public final TextView movieClipText;
    public final TextView movieControlText;
    public final TextView moviePtzText;
    public final TextView screenshotText;
    public final TextView talkbackText;
    public final TextView timelapseText;
    public final TimelineView timelineView;
    public final ImageButton voiceCallButton;
    public final LinearLayout voiceCallLayout;
    public final TextView voiceCallText;

    /**
     * Parameter order must match the order subclasses pass bindings slots in; a swap puts views
     * into the wrong fields.
     */
    public CameraViewBinding(Object bindingComponent, View root, int localFieldCount
        , View dividerView
        , ImageButton eventListButton
        , ImageButton movieClipButton
        , ImageButton movieControlButton
        , ImageButton moviePtzButton
        , ImageButton playButton
        , ImageButton screenshotButton
        , ImageButton talkbackButton
        , ImageButton timelapseButton
        , FrameLayout frameLayout
        , FrameLayout innerFrameLayout
        , FrameLayout controllerContainer
        , ImageView deviceThumbnail
        , Flow buttonControlGroup
        , Group groupIndicators
        , Group group
        , ImageView imgCurrentTime
        , ImageView imgPlaybackRate
        , ImageView illustrator
        , TextView labelDelayMode
        , TextView streamingTypeLabel
        , LinearLayout layoutEventList
        , LinearLayout layoutMovieClip
        , LinearLayout layoutMovieControl
        , LinearLayout layoutMoviePtz
        , FrameLayout layoutPlayerView
        , LinearLayout layoutScreenshot
        , LinearLayout layoutTalkback
        , LinearLayout layoutTimelapse
        , TimelineLayout layoutTimeline
        , TextView lblNoPermission
        , View spacerView
        , View movieRect
        , PlayerView playerView
        , ProgressBar progressThumbnail
        , Spinner spinner
        , TextView textCurrentTime
        , TextureView textureView
        , FrameLayout centerLayout
        , TextView eventListText
        , TextView movieClipText
        , TextView movieControlText
        , TextView moviePtzText
        , TextView screenshotText
        , TextView talkbackText
        , TextView timelapseText
        , TimelineView timelineView
        , ImageButton voiceCallButton
        , LinearLayout voiceCallLayout
        , TextView voiceCallText
    ) {
        // Several parameters, such as the divider, spacer and frame layouts, are not kept in
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.eventListButton = eventListButton;
        this.movieClipButton = movieClipButton;
        this.movieControlButton = movieControlButton;
        this.moviePtzButton = moviePtzButton;
        this.playButton = playButton;
        this.screenshotButton = screenshotButton;
        this.talkbackButton = talkbackButton;
        this.timelapseButton = timelapseButton;
        this.controllerContainer = controllerContainer;
        this.deviceThumbnail = deviceThumbnail;
        this.buttonControlGroup = buttonControlGroup;
        this.groupIndicators = groupIndicators;
        this.group = group;
        this.imgCurrentTime = imgCurrentTime;
        this.imgPlaybackRate = imgPlaybackRate;
        this.illustrator = illustrator;
        this.labelDelayMode = labelDelayMode;
        this.streamingTypeLabel = streamingTypeLabel;
        this.layoutEventList = layoutEventList;
        this.layoutMovieClip = layoutMovieClip;
        this.layoutMovieControl = layoutMovieControl;
        this.layoutMoviePtz = layoutMoviePtz;
        this.layoutPlayerView = layoutPlayerView;
        this.layoutScreenshot = layoutScreenshot;
        this.layoutTalkback = layoutTalkback;
        this.layoutTimelapse = layoutTimelapse;
        this.layoutTimeline = layoutTimeline;
        this.lblNoPermission = lblNoPermission;
        this.movieRect = movieRect;
        this.playerView = playerView;
        this.progressThumbnail = progressThumbnail;
        this.spinner = spinner;
        this.textCurrentTime = textCurrentTime;
        this.textureView = textureView;
        this.eventListText = eventListText;
        this.movieClipText = movieClipText;
        this.movieControlText = movieControlText;
        this.moviePtzText = moviePtzText;
        this.screenshotText = screenshotText;
        this.talkbackText = talkbackText;
        this.timelapseText = timelapseText;
        this.timelineView = timelineView;
        this.voiceCallButton = voiceCallButton;
        this.voiceCallLayout = voiceCallLayout;
        this.voiceCallText = voiceCallText;

    }
    /**
     * Subclasses store the label and mark it dirty for the next pass.
     */
    public abstract void setTimeLabel(CharSequence label);

    /**
     * Subclasses store the URL and mark it dirty for the next pass.
     */
    public abstract void setStreamingUrl(StreamingURL label);
    static {
        sBindingFlag = 0;
    }

    public CharSequence getTimeLabel() {
        return timeLabel;
    }

    public StreamingURL getStreamingUrl() {
        return streamingUrl;
    }

    /** The player frame and the timeline, also under the names the camera screen reads them by. */
    public FrameLayout getLayoutPlayer() {
        return layoutPlayerView;
    }

    public TimelineView getTimelineEventView() {
        return timelineView;
    }

    public TimelineLayout getScrollView() {
        return layoutTimeline;
    }

    public static CameraViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
