/*
 * Abstract binding base for the fragment_device_settings_notification_add_schedule layout, holding
 * its checkboxes, four SwitchTextBinding rows and two text fields as final fields. The constructor
 * forwards the component, the root and the local field count to ViewDataBinding and stores the
 * views. The getters return those fields under different names, and the two text setters are left
 * to the subclass. inflate creates the binding for the layout through the default component.
 */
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

public abstract class SettingsFormBinding2 extends ViewDataBinding {

    public static final int NONE = 0;
    public final CheckBox rememberCheckBox;
    public final SwitchTextBinding emailLayout;
    public final TextInputEditText emailEdit;
    public final CheckBox autoLoginCheckBox;
    public final SwitchTextBinding passwordLayout;
    public final CheckBox showPasswordCheckBox;
    public final SwitchTextBinding confirmLayout;
    public final SwitchTextBinding phoneLayout;
    public final CheckBox termsCheckBox;
    public final SwitchTextBinding nameLayout;
    public final TextInputEditText nameEdit;
    public final CheckBox optionACheckBox;
    public final CheckBox optionBCheckBox;
    public final CheckBox optionCCheckBox;
    public final CheckBox optionDCheckBox;
    /**
     * Mutable text fields that nothing in this class reads or writes.
     */
    public String emailText;
    public String passwordText;

    /**
     * The two MaterialButton arguments are accepted here, but no field in this class is assigned
     * from them.
     */
    public SettingsFormBinding2(
            Object bindingComponent, View root, int localFieldCount,
            MaterialButton primaryButton, MaterialButton secondaryButton,
            CheckBox rememberCheckBox, SwitchTextBinding emailLayout,
            TextInputEditText emailEdit, CheckBox autoLoginCheckBox, SwitchTextBinding passwordLayout,
            CheckBox showPasswordCheckBox, SwitchTextBinding confirmLayout, SwitchTextBinding phoneLayout,
            CheckBox termsCheckBox, SwitchTextBinding nameLayout, TextInputEditText nameEdit, CheckBox optionACheckBox,
            CheckBox optionBCheckBox, CheckBox optionCCheckBox, CheckBox optionDCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.rememberCheckBox = rememberCheckBox;
        this.emailLayout = emailLayout;
        this.emailEdit = emailEdit;
        this.autoLoginCheckBox = autoLoginCheckBox;
        this.passwordLayout = passwordLayout;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.confirmLayout = confirmLayout;
        this.phoneLayout = phoneLayout;
        this.termsCheckBox = termsCheckBox;
        this.nameLayout = nameLayout;
        this.nameEdit = nameEdit;
        this.optionACheckBox = optionACheckBox;
        this.optionBCheckBox = optionBCheckBox;
        this.optionCCheckBox = optionCCheckBox;
        this.optionDCheckBox = optionDCheckBox;
    }

    /**
     * The subclass decides where the text is stored and how it reaches the views.
     */
    public abstract void setPrimaryText(String text);

    public abstract void setSecondaryText(String text);

    /**
     * Each getter returns the field named in its body. For example, getConnectionEvent and
     * emailLayout give the same object, so code that uses either name sees the same view.
     */
    public SwitchTextBinding getConnectionEvent() {
        return emailLayout;
    }

    public TextInputEditText getEndedTextField() {
        return emailEdit;
    }

    /**
     * The getter's name and the field's name differ, but both refer to the same CheckBox.
     */
    public CheckBox getFridayCheckBox() {
        return autoLoginCheckBox;
    }

    public SwitchTextBinding getMailNotification() {
        return passwordLayout;
    }

    public CheckBox getMondayCheckBox() {
        return showPasswordCheckBox;
    }

    public SwitchTextBinding getMotionEvent() {
        return confirmLayout;
    }

    public SwitchTextBinding getPushNotification() {
        return phoneLayout;
    }

    public CheckBox getSaturdayCheckBox() {
        return termsCheckBox;
    }

    public SwitchTextBinding getSoundEvent() {
        return nameLayout;
    }

    /**
     * Returns nameEdit, the same TextInputEditText as the field.
     */
    public TextInputEditText getStartedTextField() {
        return nameEdit;
    }

    public CheckBox getSundayCheckBox() {
        return optionACheckBox;
    }

    public CheckBox getThursdayCheckBox() {
        return optionBCheckBox;
    }

    public CheckBox getTuesdayCheckBox() {
        return optionCCheckBox;
    }

    public CheckBox getWednesdayCheckBox() {
        return optionDCheckBox;
    }

    /**
     * The result type is inferred from the return type, so if the layout produces a binding of
     * another class, the cast throws ClassCastException.
     */
    public static SettingsFormBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_notification_add_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
