package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

/**
 * Base binding for a settings screen built from included rows: preference buttons, a dual-text
 * switch, a two-button radio group and a text input.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Constant exposed for callers. This class never reads it.
     */
    public static final int CONST_ZERO = 0;

    public final PreferenceTextBinding battery;

    public final PreferenceTextBinding bluetooth;

    public final PreferenceTextBinding cameraSetting;

    public final DualTextBaseBinding deviceContractPlan;

    public final TwoTextButtonBinding deviceFirmware;

    public final PreferenceTextBinding deviceModel;

    public final PreferenceTextBinding deviceName;

    public final PreferenceTextBinding deviceOwner;

    public final PreferenceTextBinding deviceSerial;

    public final PreferenceTextBinding gps;

    public final TextBinding networkLabel;

    public final PreferenceTextBinding notificationSetting;

    public final PreferenceTextBinding settingInquiry;

    public final PreferenceTextBinding settingShare;

    public final PreferenceTextBinding settingTag;

    public final PreferenceTextBinding timerSetting;

    public final PreferenceTextBinding wifiResetting;

    /**
     * The parameter order must match what subclasses pass. Mixing up two preference buttons still
     * compiles, because they share a type.
     */
    public SettingsBinding(Object component, View root, int index,
                           final PreferenceTextBinding battery,
                           final PreferenceTextBinding bluetooth,
                           final PreferenceTextBinding cameraSetting,
                           final DualTextBaseBinding deviceContractPlan,
                           final TwoTextButtonBinding deviceFirmware,
                           final PreferenceTextBinding deviceModel,
                           final PreferenceTextBinding deviceName,
                           final PreferenceTextBinding deviceOwner,
                           final PreferenceTextBinding deviceSerial,
                           final PreferenceTextBinding gps,
                           final TextBinding networkLabel,
                           final PreferenceTextBinding notificationSetting,
                           final PreferenceTextBinding settingInquiry,
                           final PreferenceTextBinding settingShare,
                           final PreferenceTextBinding settingTag,
                           final PreferenceTextBinding timerSetting,
                           final PreferenceTextBinding wifiResetting) {
        // Every row is kept as given. A null row is stored as null.
        super(component, root, index);
        this.battery = battery;
        this.bluetooth = bluetooth;
        this.cameraSetting = cameraSetting;
        this.deviceContractPlan = deviceContractPlan;
        this.deviceFirmware = deviceFirmware;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.deviceOwner = deviceOwner;
        this.deviceSerial = deviceSerial;
        this.gps = gps;
        this.networkLabel = networkLabel;
        this.notificationSetting = notificationSetting;
        this.settingInquiry = settingInquiry;
        this.settingShare = settingShare;
        this.settingTag = settingTag;
        this.timerSetting = timerSetting;
        this.wifiResetting = wifiResetting;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
