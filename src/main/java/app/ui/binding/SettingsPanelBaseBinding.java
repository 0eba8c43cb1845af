/*
 * Abstract data-binding base for the layout inflated as fragment_ptz_control. It holds final
 * references to six ImageViews, a done button, three constraint Groups, two FrameLayout
 * containers, three TextViews and three SeekBars. inflate hands the layout to the framework, which
 * builds the concrete subclass and passes every mapped view into the constructor once. The getters
 * expose the Groups and SeekBars, and each returns the field named in its body, so that field
 * identifies the control.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class SettingsPanelBaseBinding extends ViewDataBinding {

    public static final int sIncludeIndex = 0;

    public final ImageView backgroundImage;
    public final MaterialButton doneButton;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references. Changing one
     * of these Groups shows or hides its whole set of controls together.
     */
    public final Group groupPrimary;
    public final Group groupSecondary;
    public final Group groupTertiary;
    public final FrameLayout overlayContainer;
    public final FrameLayout previewContainer;
    public final ImageView logoImage;
    public final ImageView menuImage;
    public final ImageView pauseImage;
    public final ImageView playImage;
    public final SeekBar brightnessSeekBar;
    public final SeekBar volumeSeekBar;
    public final SeekBar zoomSeekBar;
    public final ImageView stopImage;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The argument order differs from the field order, and several parameters share a type (six
     * ImageView, three Group, three SeekBar). A swapped argument in the subclass's super call
     * compiles but binds the wrong view.
     */
    public SettingsPanelBaseBinding(Object obj, View root, int i,
                                    ImageView logoImage, ImageView backgroundImage, MaterialButton doneButton, ImageView playImage, ImageView pauseImage, ImageView stopImage, ImageView menuImage, Group groupPrimary, Group groupSecondary, Group groupTertiary, FrameLayout previewContainer, FrameLayout overlayContainer, TextView titleText, TextView subtitleText, TextView statusText, SeekBar brightnessSeekBar, SeekBar volumeSeekBar, SeekBar zoomSeekBar, Space spacer) {
        super(obj, root, i);
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.doneButton = doneButton;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.stopImage = stopImage;
        this.menuImage = menuImage;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.groupTertiary = groupTertiary;
        this.previewContainer = previewContainer;
        this.overlayContainer = overlayContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.brightnessSeekBar = brightnessSeekBar;
        this.volumeSeekBar = volumeSeekBar;
        this.zoomSeekBar = zoomSeekBar;
    }

    public Group getGroupPan() {
        return groupPrimary;
    }

    public Group getGroupTilt() {
        return groupSecondary;
    }

    public Group getGroupZoom() {
        return groupTertiary;
    }

    public SeekBar getSliderPan() {
        return brightnessSeekBar;
    }

    public SeekBar getSliderTilt() {
        return volumeSeekBar;
    }

    public SeekBar getSliderZoom() {
        return zoomSeekBar;
    }

    /**
     * Uses the default DataBindingComponent. Pass attachToRoot false when a fragment's container
     * should only supply layout parameters.
     */
    public static SettingsPanelBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ptz_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
