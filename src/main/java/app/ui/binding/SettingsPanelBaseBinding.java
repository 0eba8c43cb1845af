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
    public final Group groupPan;
    public final Group groupTilt;
    public final Group groupZoom;
    public final FrameLayout overlayContainer;
    public final FrameLayout previewContainer;
    public final ImageView logoImage;
    public final ImageView menuImage;
    public final ImageView pauseImage;
    public final ImageView playImage;
    public final SeekBar sliderPan;
    public final SeekBar sliderTilt;
    public final SeekBar sliderZoom;
    public final ImageView stopImage;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public SettingsPanelBaseBinding(Object obj, View root, int i,
                                    ImageView logoImage, ImageView backgroundImage, MaterialButton doneButton, ImageView playImage, ImageView pauseImage, ImageView stopImage, ImageView menuImage, Group groupPan, Group groupTilt, Group groupZoom, FrameLayout previewContainer, FrameLayout overlayContainer, TextView titleText, TextView subtitleText, TextView statusText, SeekBar sliderPan, SeekBar sliderTilt, SeekBar sliderZoom, Space spacer) {
        super(obj, root, i);
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.doneButton = doneButton;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.stopImage = stopImage;
        this.menuImage = menuImage;
        this.groupPan = groupPan;
        this.groupTilt = groupTilt;
        this.groupZoom = groupZoom;
        this.previewContainer = previewContainer;
        this.overlayContainer = overlayContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.sliderPan = sliderPan;
        this.sliderTilt = sliderTilt;
        this.sliderZoom = sliderZoom;
    }

    public static SettingsPanelBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ptz_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
