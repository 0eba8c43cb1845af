/*
 * Binds a camera playback layout to two variables, a StreamingURL and a time label, and writes
 * them into three text views. Each setter stores its value, sets one dirty bit (1 for the URL, 2
 * for the label) and requests a rebind. invalidateAll sets bit 4, which stands for every update.
 * executeBindings later takes and clears those bits under the lock. It then derives the quality
 * badge text, color and visibility and the delay-mode text from the URL, and sets the label text.
 * The other views are only located and handed to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.ui.PlayerView;
import com.primeapp.cloudcamera.R;
import com.pelvavio.safieviewer.domain.model.StreamingURL;
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineLayout;
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CameraPlaybackBinding2 extends CameraViewBinding {

    /**
     * Maps layout view ids to slots 4 to 19 of the array that mapBindings fills. Slots 0 to 3 are
     * not listed here; they hold the root and the three text views that receive data.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.playerView, 4);
        viewIdMap.put(R.id.textureView, 5);
        viewIdMap.put(R.id.deviceThumbnail, 6);
        viewIdMap.put(R.id.lblNoPermission, 7);
        viewIdMap.put(R.id.progressThumbnail, 8);
        viewIdMap.put(R.id.imgPlaybackRate, 9);
        viewIdMap.put(R.id.installationLabel, 10);
        viewIdMap.put(R.id.movieRect, 11);
        viewIdMap.put(R.id.lineTimeline, 12);
        viewIdMap.put(R.id.layoutTimeline, 13);
        viewIdMap.put(R.id.viewTimeline, 14);
        viewIdMap.put(R.id.imgCurrentTime, 15);
        viewIdMap.put(R.id.spinTimescale, 16);
        viewIdMap.put(R.id.commonContainer, 17);
        viewIdMap.put(R.id.controllerContainer, 18);
        viewIdMap.put(R.id.groupTimeline, 19);
    }

    public CameraPlaybackBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root, the three bound text views and the sixteen ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private CameraPlaybackBinding2(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] views) {
        // Superclass slots this layout lacks receive null. Several slots share a type, so the
        // casts must follow the superclass parameter order exactly; a swap would still compile but
        // bind the wrong view.
        super(bindingComponent, root, 0, null, null, null,
                null, null, null,
                null, null,
                null, null, (FrameLayout) views[17], (FrameLayout) views[18], (ImageView) views[6], null,
                null, (Group) views[19], (ImageView) views[15], (ImageView) views[9], (ImageView) views[10],
                (TextView) views[2], (TextView) views[1], null, null, null,
                null, null, null, null, null,
                (TimelineLayout) views[13], (TextView) views[7], (View) views[12]
                , (View) views[11], (PlayerView) views[4], (ProgressBar) views[8], (Spinner) views[16], (TextView) views[3], (TextureView) views[5],
                null, null, null, null, null,
                null, null, null, (TimelineView) views[14], null, null, null);
        // Resets to null the tags of the three text views that receive data and of the root, once
        // they have been located.
        this.dateText.setTag(null);
        this.qualityText.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.channelLabel.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // object.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass fills all three text views.
        invalidateAll();
    }

    @Override public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock. A setter that runs during this
        // pass therefore sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String resourceString = null;
        StreamingURL streamingURL = this.streamingUrl;
        CharSequence timeLabelValue = this.timeLabel;
        int priorityVisibility = 0;
        int vodColor = 0;
        boolean streamingNotNull = false;
        boolean streamingNull = false;
        boolean streamingIsLive = false;
        boolean streamingIsLowDelay = false;
        // Mask 5 means bit 1 (new URL) or bit 4 (invalidateAll). The bits set inside this block
        // only record which branch was taken, and none of them is read later in the method.
        if ((dirtyFlags & 5L) != 0L) {
            streamingNotNull = (streamingURL) != null;
            streamingNull = (streamingURL) == null;
            if((dirtyFlags & 5L) != 0) {
                if(streamingNotNull) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            if((dirtyFlags & 5L) != 0) {
                if(streamingNull) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            streamingIsLive = streamingURL != null
                    ? streamingURL.isLive()
                    : false;
            if((dirtyFlags & 5L) != 0) {
                if(streamingIsLive) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 8192L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so a null URL hides the quality badge and any
            // URL shows it.
            priorityVisibility = streamingNull ? 8 : 0;
            // A null URL counts as not live, so it still resolves the on-demand string and color
            // even though the badge is hidden.
            resourceString = qualityText.getResources().getString(streamingIsLive ? R.string.common_live : R.string.common_vod);
            vodColor = getColorFromResource(qualityText, streamingIsLive ? R.color.pelvavio_live : R.color.pelvavio_vod);
        }
        // Records bit 256 for live or 128 for not live. Only 256 is read below, where it gates the
        // delay-mode lookup. The else branch clears the flag when the URL was not touched.
        if ((dirtyFlags & 5L) != 0) {
            if(!streamingNotNull) {
                streamingIsLive = false;
            }
            if((dirtyFlags & 5L) != 0) {
                if(streamingIsLive) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        } else {
            streamingIsLive = false;
        }
        String timemode_resourceString = null;
        // The delay mode label is only resolved for live streams
        if ((dirtyFlags & 256L) != 0) {
            // Example: a live low-delay URL gives the low-delay mode string, and a live URL
            // without low delay gives the normal mode string.
            streamingIsLowDelay = (streamingURL) != null ? streamingURL.isLowDelay(): false;
            if((dirtyFlags & 256L) != 0) {
                if(streamingIsLowDelay) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            timemode_resourceString = dateText.getResources().getString(streamingIsLowDelay ? R.string.common_low_delay_mode : R.string.common_normal_mode);
        }
        String displayLabelValue = null;
        if ((dirtyFlags & 5L) != 0) {
            // A non-live or null URL gives dateText null. A live URL gives it the mode string
            // resolved above.
            displayLabelValue = streamingIsLive ? timemode_resourceString : null;
        }
        if ((dirtyFlags & 5L) != 0) {
            // Trace: with bit 1 set and a live, low-delay URL, dateText gets the low-delay mode
            // string and qualityText gets the live string in the live color, visible.
            TextViewBindingAdapter.setText(this.dateText, displayLabelValue);
            TextViewBindingAdapter.setText(this.qualityText, resourceString);
            this.qualityText.setTextColor(vodColor);
            this.qualityText.setVisibility(priorityVisibility);
        }
        // Mask 6 means bit 2 (setTimeLabel) or bit 4 (invalidateAll), so channelLabel is updated
        // independently of the URL.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.channelLabel, timeLabelValue);
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after any setter until the next
            // pass.
            return dirtyFlags != 0;
        }
    }

    @Override public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable here is an observable, so there are no field changes to react to.
        switch(localFieldId) {
            default: return false;
        }
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 4 alone already selects every update in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override public void setTimeLabel(CharSequence timeLabel) {
        this.timeLabel = timeLabel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // 13 and 53 are the same ids that setVariable accepts for these two variables. Notifying
        // them tells observers of this binding that the value changed.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override public void setStreamingUrl(StreamingURL streamingUrl) {
        this.streamingUrl = streamingUrl;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored.
        boolean variableSet = true;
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
