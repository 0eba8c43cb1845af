/*
 * Abstract binding for the device settings fragment layout, made of seventeen included row
 * bindings: fourteen PreferenceTextBinding rows plus one DualTextBaseBinding, one
 * TwoTextButtonBinding and one TextBinding. The concrete subclass passes the rows to the
 * constructor, which stores each in a final field. The getters expose most of them under setting
 * names; for example, buttonOne is returned as the battery row. inflate builds the subclass
 * through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class SettingsBinding extends ViewDataBinding {

    public static final int CONST_ZERO = 0;

    /**
     * The field names are positional and do not name a setting; the getters below show which
     * setting each field holds.
     */
    public final PreferenceTextBinding buttonOne;

    public final PreferenceTextBinding buttonTwo;

    public final PreferenceTextBinding buttonThree;

    public final DualTextBaseBinding switchView;

    public final TwoTextButtonBinding radioGroup;

    public final PreferenceTextBinding buttonFour;

    public final PreferenceTextBinding buttonFive;

    public final PreferenceTextBinding buttonSix;

    public final PreferenceTextBinding buttonSeven;

    public final PreferenceTextBinding buttonEight;

    public final TextBinding inputLayout;

    public final PreferenceTextBinding buttonNine;

    public final PreferenceTextBinding buttonTen;

    public final PreferenceTextBinding buttonEleven;

    public final PreferenceTextBinding buttonTwelve;

    public final PreferenceTextBinding buttonThirteen;

    public final PreferenceTextBinding buttonFourteen;

    /**
     * Fourteen parameters share PreferenceTextBinding, so the compiler cannot catch a swap. The
     * subclass must pass the rows in this exact order, or a getter will return the wrong row.
     */
    public SettingsBinding(Object component, View root, int index,
                           final PreferenceTextBinding buttonOne,
                           final PreferenceTextBinding buttonTwo,
                           final PreferenceTextBinding buttonThree,
                           final DualTextBaseBinding switchView,
                           final TwoTextButtonBinding radioGroup,
                           final PreferenceTextBinding buttonFour,
                           final PreferenceTextBinding buttonFive,
                           final PreferenceTextBinding buttonSix,
                           final PreferenceTextBinding buttonSeven,
                           final PreferenceTextBinding buttonEight,
                           final TextBinding inputLayout,
                           final PreferenceTextBinding buttonNine,
                           final PreferenceTextBinding buttonTen,
                           final PreferenceTextBinding buttonEleven,
                           final PreferenceTextBinding buttonTwelve,
                           final PreferenceTextBinding buttonThirteen,
                           final PreferenceTextBinding buttonFourteen) {
        super(component, root, index);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.switchView = switchView;
        this.radioGroup = radioGroup;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.inputLayout = inputLayout;
        this.buttonNine = buttonNine;
        this.buttonTen = buttonTen;
        this.buttonEleven = buttonEleven;
        this.buttonTwelve = buttonTwelve;
        this.buttonThirteen = buttonThirteen;
        this.buttonFourteen = buttonFourteen;
    }

    /** The rows under the names the device settings screen reads them by. */
    public PreferenceTextBinding getBattery() {
        return buttonOne;
    }

    public PreferenceTextBinding getBluetooth() {
        return buttonTwo;
    }

    public PreferenceTextBinding getCameraSetting() {
        return buttonThree;
    }

    /**
     * The contract plan and firmware rows are the two rows of other types, DualTextBaseBinding and
     * TwoTextButtonBinding.
     */
    public DualTextBaseBinding getDeviceContractPlan() {
        return switchView;
    }

    public TwoTextButtonBinding getDeviceFirmware() {
        return radioGroup;
    }

    public PreferenceTextBinding getDeviceModel() {
        return buttonFour;
    }

    public PreferenceTextBinding getDeviceName() {
        return buttonFive;
    }

    public PreferenceTextBinding getDeviceOwner() {
        return buttonSix;
    }

    public PreferenceTextBinding getDeviceSerial() {
        return buttonSeven;
    }

    public PreferenceTextBinding getGps() {
        return buttonEight;
    }

    /**
     * Returns the one TextBinding row, whose text is set through TextBinding.setText.
     */
    public TextBinding getNetworkLabel() {
        return inputLayout;
    }

    /**
     * getSettingShare returns buttonEleven and getTimerSetting returns buttonThirteen. buttonTen
     * and buttonTwelve have no getter.
     */
    public PreferenceTextBinding getNotificationSetting() {
        return buttonNine;
    }

    public PreferenceTextBinding getSettingShare() {
        return buttonEleven;
    }

    public PreferenceTextBinding getTimerSetting() {
        return buttonThirteen;
    }

    public PreferenceTextBinding getWifiResetting() {
        return buttonFourteen;
    }

    /**
     * Inflates the device settings layout and returns its binding. With attachToRoot true, the
     * view is also added to root.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
