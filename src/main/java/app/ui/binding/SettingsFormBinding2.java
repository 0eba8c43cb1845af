package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;

/**
 * Abstract base for a settings form binding. It only holds the views and includes passed in;
 * subclasses do the binding.
 */
public abstract class SettingsFormBinding2 extends ViewDataBinding {

    /**
     * A zero constant that is not referenced in the shown code.
     */
    public static final int NONE = 0;
    public final CheckBox rememberCheckBox;
    public final SwitchTextBinding connectionEvent;
    public final TextInputEditText endedTextField;
    public final CheckBox fridayCheckBox;
    public final SwitchTextBinding mailNotification;
    public final CheckBox mondayCheckBox;
    public final SwitchTextBinding motionEvent;
    public final SwitchTextBinding pushNotification;
    public final CheckBox saturdayCheckBox;
    public final SwitchTextBinding soundEvent;
    public final TextInputEditText startedTextField;
    public final CheckBox sundayCheckBox;
    public final CheckBox thursdayCheckBox;
    public final CheckBox tuesdayCheckBox;
    public final CheckBox wednesdayCheckBox;
    public String emailText;
    public String passwordText;

    /**
     * primaryButton and secondaryButton are accepted but not stored. localFieldCount is passed to
     * ViewDataBinding as the number of observed fields.
     */
    public SettingsFormBinding2(
            Object bindingComponent, View root, int localFieldCount,
            MaterialButton primaryButton, MaterialButton secondaryButton,
            CheckBox rememberCheckBox, SwitchTextBinding connectionEvent,
            TextInputEditText endedTextField, CheckBox fridayCheckBox, SwitchTextBinding mailNotification,
            CheckBox mondayCheckBox, SwitchTextBinding motionEvent, SwitchTextBinding pushNotification,
            CheckBox saturdayCheckBox, SwitchTextBinding soundEvent, TextInputEditText startedTextField, CheckBox sundayCheckBox,
            CheckBox thursdayCheckBox, CheckBox tuesdayCheckBox, CheckBox wednesdayCheckBox) {
        // The superclass must be initialised before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.rememberCheckBox = rememberCheckBox;
        this.connectionEvent = connectionEvent;
        this.endedTextField = endedTextField;
        this.fridayCheckBox = fridayCheckBox;
        this.mailNotification = mailNotification;
        this.mondayCheckBox = mondayCheckBox;
        this.motionEvent = motionEvent;
        this.pushNotification = pushNotification;
        this.saturdayCheckBox = saturdayCheckBox;
        this.soundEvent = soundEvent;
        this.startedTextField = startedTextField;
        this.sundayCheckBox = sundayCheckBox;
        this.thursdayCheckBox = thursdayCheckBox;
        this.tuesdayCheckBox = tuesdayCheckBox;
        this.wednesdayCheckBox = wednesdayCheckBox;
    }

    /**
     * Subclasses store the value and schedule a rebind; the base class keeps no state for it.
     */
    public abstract void setPrimaryText(String text);

    public abstract void setSecondaryText(String text);

    public static SettingsFormBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_notification_add_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
