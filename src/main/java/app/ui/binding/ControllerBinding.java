/*
 * Holds the views of a camera diagnosis layout: a send button, fourteen PreferenceTextBinding
 * rows, a progress bar and three bound strings. A concrete subclass passes every view to the
 * constructor once, where each is stored in a final field, and implements the three abstract text
 * setters. Screen code then reaches the rows either through the numbered public fields or through
 * the named getters, which return the same objects. The strings sit in protected fields, so code
 * outside this package reads them through the getters and can change them only through the setters
 * a subclass provides.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ControllerBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialButton button;
    public final PreferenceTextBinding eighthItem;
    public final PreferenceTextBinding eleventhItem;
    public final PreferenceTextBinding fifthItem;
    public final PreferenceTextBinding firstItem;
    public final PreferenceTextBinding fourteenthItem;
    protected String firstText;
    public final PreferenceTextBinding fourthItem;
    public final PreferenceTextBinding ninthItem;
    public final ProgressBar progressBar;
    public final PreferenceTextBinding secondItem;
    protected String secondText;
    public final PreferenceTextBinding seventhItem;
    public final PreferenceTextBinding sixthItem;
    public final PreferenceTextBinding tenthItem;
    public final PreferenceTextBinding thirdItem;
    protected String thirdText;
    public final PreferenceTextBinding thirteenthItem;
    public final PreferenceTextBinding twelfthItem;

    /** The bound texts; the fields are protected so the screen's property writes go through the setters. */
    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    /**
     * Implemented by the concrete binding, which decides how a new value reaches its views;
     * getFirstText returns whatever the subclass has stored in firstText, and the two setters
     * below follow the same contract.
     */
    public abstract void setFirstText(String str);

    public abstract void setSecondText(String str);

    public abstract void setThirdText(String str);

    /**
     * The fourteen PreferenceTextBinding arguments are assigned in order to firstItem through
     * fourteenthItem, so an argument's position fixes which getter later returns it; for example,
     * the fifth row comes back from getCameraFirmware. The first three arguments go unchanged to
     * ViewDataBinding.
     */
    public ControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton materialButton, PreferenceTextBinding preferenceTextBinding, PreferenceTextBinding preferenceTextBinding2, PreferenceTextBinding preferenceTextBinding3, PreferenceTextBinding preferenceTextBinding4, PreferenceTextBinding preferenceTextBinding5, PreferenceTextBinding preferenceTextBinding6, PreferenceTextBinding preferenceTextBinding7, PreferenceTextBinding preferenceTextBinding8, PreferenceTextBinding preferenceTextBinding9, PreferenceTextBinding preferenceTextBinding10, PreferenceTextBinding preferenceTextBinding11, PreferenceTextBinding preferenceTextBinding12, PreferenceTextBinding preferenceTextBinding13, PreferenceTextBinding preferenceTextBinding14, ProgressBar progressBar, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = materialButton;
        this.firstItem = preferenceTextBinding;
        this.secondItem = preferenceTextBinding2;
        this.thirdItem = preferenceTextBinding3;
        this.fourthItem = preferenceTextBinding4;
        this.fifthItem = preferenceTextBinding5;
        this.sixthItem = preferenceTextBinding6;
        this.seventhItem = preferenceTextBinding7;
        this.eighthItem = preferenceTextBinding8;
        this.ninthItem = preferenceTextBinding9;
        this.tenthItem = preferenceTextBinding10;
        this.eleventhItem = preferenceTextBinding11;
        this.twelfthItem = preferenceTextBinding12;
        this.thirteenthItem = preferenceTextBinding13;
        this.fourteenthItem = preferenceTextBinding14;
        this.progressBar = progressBar;
    }

    /** The views under the names the camera diagnosis screen reads them by. */
    public MaterialButton getBtnSendInquiry() {
        // Returns the same object as the public button field, so either name can be used to attach
        // the click handler.
        return button;
    }

    public PreferenceTextBinding getCameraActivation() {
        return firstItem;
    }

    public PreferenceTextBinding getCameraDiagnosisCamServerConnection() {
        return secondItem;
    }

    public PreferenceTextBinding getCameraDiagnosisInternetConnection() {
        return thirdItem;
    }

    public PreferenceTextBinding getCameraDiagnosisPingResult() {
        return fourthItem;
    }

    public PreferenceTextBinding getCameraFirmware() {
        return fifthItem;
    }

    /**
     * The Wi-Fi getters map onto ninthItem through fourteenthItem in order, so
     * getCameraWifiBitQuality returns the ninth constructor row and getCameraWifiSsid the
     * fourteenth.
     */
    public PreferenceTextBinding getCameraWifiBitQuality() {
        return ninthItem;
    }

    public PreferenceTextBinding getCameraWifiBitRate() {
        return tenthItem;
    }

    public PreferenceTextBinding getCameraWifiConnection() {
        return eleventhItem;
    }

    public PreferenceTextBinding getCameraWifiIpAddress() {
        return twelfthItem;
    }

    public PreferenceTextBinding getCameraWifiSignalLevel() {
        return thirteenthItem;
    }

    public PreferenceTextBinding getCameraWifiSsid() {
        return fourteenthItem;
    }

    public ProgressBar getProgressDiagnosis() {
        // Same object as the public progressBar field.
        return progressBar;
    }
}
