/*
 * Binds a camera playback screen's views to two variables, a time label and a streaming URL, and
 * tints its controls from color resources. The constructor has mapBindings gather the layout's
 * views into a 46-slot array, passes them in a fixed order to the parent binding, clears their
 * tags, registers itself on the root view and calls invalidateAll. Each setter and invalidateAll
 * records a dirty bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings then takes and clears those bits and applies only the view updates they select:
 * theme colors on a full rebind, stream type and mode text when the URL changes, and the channel
 * label when the time label changes.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvavio.safieviewer.domain.model.StreamingURL;
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineLayout;
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineView;

/**
 * Adds the root ConstraintLayout and the two-variable rebinding logic to the view fields declared
 * by the parent binding; most of the named view fields used below come from that parent.
 */
public class CameraPlaybackBinding extends CameraViewBinding  {

    /**
     * Maps view ids to their slot in the bindings array that mapBindings fills; it holds slots 20
     * through 45, while the constructor also reads slots 0 through 19, which are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the slot the constructor later casts; for example playerView lands in slot
        // 21 and is passed to the parent as a PlayerView, and textureView lands in slot 22 as a
        // TextureView.
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutPlayerView, 20);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.playerView, 21);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.textureView, 22);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.deviceThumbnail, 23);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.lblNoPermission, 24);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.progressThumbnail, 25);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.bgScreenDark, 26);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.btnPlayPause, 27);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.groupIndicators, 28);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.imgPlaybackRate, 29);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.lineTimeline, 30);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutTimeline, 31);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.viewTimeline, 32);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.imgCurrentTime, 33);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.flowButtons, 34);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutMovieControl, 35);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutMoviePtz, 36);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutTalkback, 37);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.voice_call_layout, 38);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutScreenshot, 39);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutMovieClip, 40);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutTimelapse, 41);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.layoutEventList, 42);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.commonContainer, 43);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.toolContainer, 44);
        sViewsWithIds.put(com.primeapp.cloudcamera.R.id.calendarContainer, 45);
    }
    /**
     * Root of the inflated layout, taken from slot 0 of the bindings array; it is not passed to
     * the parent constructor, so this class keeps its own reference.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * The 46 passed to mapBindings is the array size and must stay one above the highest slot
     * used, 45 for calendarContainer; a smaller size would leave the later casts reading past the
     * array.
     */
    public CameraPlaybackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
    }
    /**
     * The casts must follow the parent constructor's parameter order exactly, since each position
     * is a different view field; a null is passed where the parent expects a view that has no slot
     * in this layout. The 0 after root is the count of observed local fields, which is why
     * onFieldChange has nothing to react to.
     */
    private CameraPlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[26]
            , (ImageButton) bindings[18]
            , (ImageButton) bindings[14]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[27]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[16]
            , (FrameLayout) bindings[45]
            , (FrameLayout) bindings[43]
            , null
            , (ImageView) bindings[23]
            , (Flow) bindings[34]
            , (Group) bindings[28]
            , null
            , (ImageView) bindings[33]
            , (ImageView) bindings[29]
            , null
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[36]
            , (FrameLayout) bindings[20]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[41]
            , (TimelineLayout) bindings[31]
            , (TextView) bindings[24]
            , (View) bindings[30]
            , null
            , (PlayerView) bindings[21]
            , (ProgressBar) bindings[25]
            , null
            , (TextView) bindings[3]
            , (TextureView) bindings[22]
            , (FrameLayout) bindings[44]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            , (TimelineView) bindings[32]
            , (ImageButton) bindings[10]
            , (LinearLayout) bindings[38]
            , (TextView) bindings[11]
            );
        // Clears the tags these views carried from the layout, so later code that reads a view's
        // tag sees null rather than the layout's marker.
        this.forwardButton.setTag(null);
        this.moviePtzButton.setTag(null);
        this.snapshotButton.setTag(null);
        this.closeButton.setTag(null);
        this.zoomOutButton.setTag(null);
        this.rewindButton.setTag(null);
        this.recordButton.setTag(null);
        this.statusText.setTag(null);
        this.qualityText.setTag(null);
        // Assigned only after super returns, because the parent constructor takes no root layout
        // parameter.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.channelLabel.setTag(null);
        this.zoomText.setTag(null);
        this.rangeText.setTag(null);
        this.endText.setTag(null);
        this.infoText.setTag(null);
        this.startText.setTag(null);
        this.volumeText.setTag(null);
        this.cursorText.setTag(null);
        this.pauseButton.setTag(null);
        this.speedText.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // found again from the root view alone.
        root.setTag(com.primeapp.cloudcamera.R.id.dataBinding, this);
        // Bit 2 set here makes the first executeBindings apply the theme colors, the stream fields
        // and the channel label together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTimeLabel(@Nullable CharSequence TimeLabel) {
        this.timeLabel = TimeLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setStreamingUrl(@Nullable StreamingURL StreamingUrl) {
        this.streamingUrl = StreamingUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CharSequence timeLabel = this.timeLabel;
        StreamingURL streamingUrl = this.streamingUrl;
        // Branch bits recorded here are not read again; only bits 0-2 and 0x100000000L drive the updates below.
        long themeFlags = dirtyFlags & 4L;
        // Runs only on a full rebind; each step compares the applicationLabel string with the
        // app-name string from that view's resources and records one of two bits.
        if (themeFlags != 0L) {
            if (themeFlags != 0L) {
                dirtyFlags |= this.forwardButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.forwardButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.startText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.startText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 16L : 8L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.volumeText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.volumeText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 1024L : 512L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.snapshotButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.snapshotButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.endText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.endText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.rangeText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.rangeText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 16384L : 8192L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.recordButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.recordButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.zoomOutButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.zoomOutButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 262144L : 131072L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.pauseButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.pauseButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.infoText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.infoText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 65536L : 32768L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.rewindButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.rewindButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 4096L : 2048L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.moviePtzButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.moviePtzButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.cursorText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.cursorText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.zoomText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.zoomText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.speedText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.speedText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= this.closeButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.closeButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? 64L : 32L;
            }
        }
        // Nonzero when the URL changed or on a full rebind; for example a call to setTimeLabel
        // alone leaves flags at 1, 1 & 6 is 0, and the stream views are not touched.
        long streamingFlags = dirtyFlags & 6L;
        boolean streamingUrlNotNull;
        boolean streamingUrlIsLive;
        String streamingTypeText;
        int streamingTypeColor;
        int streamingTypeVisibility;
        if (streamingFlags != 0L) {
            // Both null tests are kept as separate booleans; one drives visibility below and the
            // other feeds the live check that follows.
            boolean streamingUrlNull = streamingUrl == null;
            streamingUrlNotNull = streamingUrl != null;
            if (streamingFlags != 0L) {
                dirtyFlags |= streamingUrlNotNull ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= streamingUrlNull ? 256L : 128L;
            }
            // A null URL counts as not live, so it falls through to the VOD text and color.
            if (streamingUrl != null) {
                streamingUrlIsLive = streamingUrl.isLive();
            } else {
                streamingUrlIsLive = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (streamingUrlIsLive) {
                    dirtyFlags |= 0x40000000L | 1099511627776L;
                } else {
                    dirtyFlags |= 0x20000000L | 549755813888L;
                }
            }
            // Example: a null URL gives GONE, the common_vod string and the pelvavio_vod color;
            // the text and color are still set but the view is hidden. A live URL gives VISIBLE,
            // common_live and the live color.
            streamingTypeVisibility = streamingUrlNull ? View.GONE : View.VISIBLE;
            streamingTypeText = this.qualityText.getResources()
                    .getString(streamingUrlIsLive ? com.primeapp.cloudcamera.R.string.common_live
                    : com.primeapp.cloudcamera.R.string.common_vod);
            streamingTypeColor = streamingUrlIsLive
                    ? ViewDataBinding.getColorFromResource(this.qualityText, com.primeapp.cloudcamera.R.color.pelvavio_live)
                    : ViewDataBinding.getColorFromResource(this.qualityText, com.primeapp.cloudcamera.R.color.pelvavio_vod);
        } else {
            // These defaults never reach a view: the bits added since streamingFlags was taken are
            // all outside bits 1 and 2, so textFlags below is zero whenever this branch runs.
            streamingUrlIsLive = false;
            streamingTypeColor = 0;
            streamingTypeText = null;
            streamingTypeVisibility = 0;
            streamingUrlNotNull = false;
        }
        // Forces the live flag off for a null URL, then records 0x100000000 only for a live
        // stream, and that bit gates the low-delay step that follows.
        long liveFlags = dirtyFlags & 6L;
        if (liveFlags != 0L) {
            if (!streamingUrlNotNull) {
                streamingUrlIsLive = false;
            }
            if (liveFlags != 0L) {
                if (streamingUrlIsLive) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            // With no stream change, live stays false, which keeps the later status text null;
            // that text is only applied when textFlags is set anyway.
            streamingUrlIsLive = false;
        }
        // Nonzero only when the URL changed or on a full rebind and the stream is live, so
        // isLowDelay is consulted only for live streams.
        long lowDelayFlags = dirtyFlags & 0x100000000L;
        String playbackModeText;
        if (lowDelayFlags != 0L) {
            boolean streamingUrlIsLowDelayMode;
            if (streamingUrl != null) {
                streamingUrlIsLowDelayMode = streamingUrl.isLowDelay();
            } else {
                streamingUrlIsLowDelayMode = false;
            }
            if (lowDelayFlags != 0L) {
                dirtyFlags |= streamingUrlIsLowDelayMode ? 67108864L : 33554432L;
            }
            // Example: a live, low-delay stream yields common_low_delay_mode and a live normal
            // stream yields common_normal_mode; for a VOD stream this block is skipped and the
            // text stays null.
            playbackModeText = this.statusText.getResources()
                    .getString(streamingUrlIsLowDelayMode ? com.primeapp.cloudcamera.R.string.common_low_delay_mode
                    : com.primeapp.cloudcamera.R.string.common_normal_mode);
        } else {
            playbackModeText = null;
        }
        long textFlags = dirtyFlags & 6L;
        // The status text gets the mode string only for a live stream; otherwise it is set to
        // null, which clears whatever mode text an earlier live stream left there.
        String playbackModeLabelText = textFlags != 0L ? streamingUrlIsLive ? playbackModeText : null : null;
        // Theme coloring runs only when bit 2 is set, that is, after invalidateAll; the two
        // setters never re-tint the buttons or recolor the texts.
        if ((dirtyFlags & 4L) != 0L) {
            // setImageTintList exists from API 21, so on older devices the buttons keep the tint
            // from the layout while the text colors below are still applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Each button is tinted theme_color or theme_color_ccv, chosen by comparing the
                // applicationLabel string with app_name_pelvavio_viewer from that view's resources.
                this.forwardButton.setImageTintList(ColorStateList.valueOf(
                        this.forwardButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.forwardButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.forwardButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.forwardButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.moviePtzButton.setImageTintList(ColorStateList.valueOf(
                        this.moviePtzButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.moviePtzButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.moviePtzButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.moviePtzButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.snapshotButton.setImageTintList(ColorStateList.valueOf(
                        this.snapshotButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.snapshotButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.snapshotButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.snapshotButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.closeButton.setImageTintList(ColorStateList.valueOf(
                        this.closeButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.closeButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.closeButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.closeButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.zoomOutButton.setImageTintList(ColorStateList.valueOf(
                        this.zoomOutButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.zoomOutButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.zoomOutButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.zoomOutButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.rewindButton.setImageTintList(ColorStateList.valueOf(
                        this.rewindButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.rewindButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.rewindButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.rewindButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.recordButton.setImageTintList(ColorStateList.valueOf(
                        this.recordButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.recordButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.recordButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.recordButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
                this.pauseButton.setImageTintList(ColorStateList.valueOf(
                        this.pauseButton.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                        .equals(this.pauseButton.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.pauseButton, com.primeapp.cloudcamera.R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.pauseButton, com.primeapp.cloudcamera.R.color.theme_color_ccv)));
            }
            // Text colors use the same comparison as the button tints and are set on every SDK
            // level, outside the version check.
            this.zoomText.setTextColor(
                    this.zoomText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.zoomText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.zoomText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.zoomText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.rangeText.setTextColor(
                    this.rangeText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.rangeText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.rangeText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.rangeText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.endText.setTextColor(
                    this.endText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.endText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.endText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.endText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.infoText.setTextColor(
                    this.infoText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.infoText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.infoText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.infoText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.startText.setTextColor(
                    this.startText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.startText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.startText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.startText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.volumeText.setTextColor(
                    this.volumeText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.volumeText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.volumeText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.volumeText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.cursorText.setTextColor(
                    this.cursorText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.cursorText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.cursorText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.cursorText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
            this.speedText.setTextColor(
                    this.speedText.getResources().getString(com.primeapp.cloudcamera.R.string.applicationLabel)
                    .equals(this.speedText.getResources().getString(com.primeapp.cloudcamera.R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.speedText, com.primeapp.cloudcamera.R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.speedText, com.primeapp.cloudcamera.R.color.theme_color_ccv));
        }
        // Text, color and visibility of the quality label are applied together, so the label never
        // shows a new stream type with the previous color.
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.statusText, playbackModeLabelText);
            TextViewBindingAdapter.setText(this.qualityText, streamingTypeText);
            this.qualityText.setTextColor(streamingTypeColor);
            this.qualityText.setVisibility(streamingTypeVisibility);
        }
        // Mask 0x5 covers bit 0 (time label changed) and bit 2 (full rebind); the time label is
        // written to channelLabel, and a null label clears that view's text.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.channelLabel, timeLabel);
        }
    }
    // bit 0: timeLabel changed, bit 1: streamingUrl changed, bit 2: rebind everything
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 carries the time label and id 53 the streaming URL, matching the ids each setter
        // sends to notifyPropertyChanged.
        if (13 == variableId) {
            setTimeLabel((CharSequence) variable);
        }
        else if (53 == variableId) {
            setStreamingUrl((StreamingURL) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
