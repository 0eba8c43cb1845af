package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a scrolling settings screen with fourteen included preference rows, a progress
 * bar and a button.
 */
public abstract class ControllerBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialButton btnSendInquiry;
    public final PreferenceTextBinding cameraSerial;
    public final PreferenceTextBinding cameraWifiConnection;
    public final PreferenceTextBinding cameraFirmware;
    public final PreferenceTextBinding cameraActivation;
    public final PreferenceTextBinding cameraWifiSsid;
    public String firstText;
    public final PreferenceTextBinding cameraDiagnosisPingResult;
    public final PreferenceTextBinding cameraWifiBitQuality;
    public final ProgressBar progressDiagnosis;
    public final PreferenceTextBinding cameraDiagnosisCamServerConnection;
    public String secondText;
    public final PreferenceTextBinding cameraName;
    public final PreferenceTextBinding cameraModel;
    public final PreferenceTextBinding cameraWifiBitRate;
    public final PreferenceTextBinding cameraDiagnosisInternetConnection;
    public String thirdText;
    public final PreferenceTextBinding cameraWifiSignalLevel;
    public final PreferenceTextBinding cameraWifiIpAddress;

    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public abstract void setThirdText(String str);

    /**
     * Rows are assigned in parameter order, first to fourteenth, so callers must pass included
     * bindings in that order; the scroll view parameter is accepted but not stored.
     */
    public ControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton materialButton, PreferenceTextBinding preferenceTextBinding, PreferenceTextBinding preferenceTextBinding2, PreferenceTextBinding preferenceTextBinding3, PreferenceTextBinding preferenceTextBinding4, PreferenceTextBinding preferenceTextBinding5, PreferenceTextBinding preferenceTextBinding6, PreferenceTextBinding preferenceTextBinding7, PreferenceTextBinding preferenceTextBinding8, PreferenceTextBinding preferenceTextBinding9, PreferenceTextBinding preferenceTextBinding10, PreferenceTextBinding preferenceTextBinding11, PreferenceTextBinding preferenceTextBinding12, PreferenceTextBinding preferenceTextBinding13, PreferenceTextBinding preferenceTextBinding14, ProgressBar progressDiagnosis, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendInquiry = materialButton;
        this.cameraActivation = preferenceTextBinding;
        this.cameraDiagnosisCamServerConnection = preferenceTextBinding2;
        this.cameraDiagnosisInternetConnection = preferenceTextBinding3;
        this.cameraDiagnosisPingResult = preferenceTextBinding4;
        this.cameraFirmware = preferenceTextBinding5;
        this.cameraModel = preferenceTextBinding6;
        this.cameraName = preferenceTextBinding7;
        this.cameraSerial = preferenceTextBinding8;
        this.cameraWifiBitQuality = preferenceTextBinding9;
        this.cameraWifiBitRate = preferenceTextBinding10;
        this.cameraWifiConnection = preferenceTextBinding11;
        this.cameraWifiIpAddress = preferenceTextBinding12;
        this.cameraWifiSignalLevel = preferenceTextBinding13;
        this.cameraWifiSsid = preferenceTextBinding14;
        this.progressDiagnosis = progressDiagnosis;
    }
}
