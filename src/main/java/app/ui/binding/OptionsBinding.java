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
 * Base for a form with eight checkboxes and two text inputs.
 */
public abstract class OptionsBinding extends ViewDataBinding {


    /**
     * Fields are assigned by position, not by parameter name. For example, phoneNumberInputField
     * becomes emailField and orEditText becomes phoneField.
     */
    public OptionsBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton removeAllButton, MaterialButton printButton, CheckBox selectAllCheck
            , TextInputEditText phoneNumberInputField, CheckBox optionSelectOne
            , CheckBox optionSelectTwo, CheckBox optionSelectThree, TextInputEditText orEditText
            , CheckBox checkView, CheckBox thumbnailCheckView, CheckBox nameCheckView
            , CheckBox locationCheckView) {
        super(bindingComponent, root, localFieldCount);
        this.firstCheck = selectAllCheck;
        this.endedTextField = phoneNumberInputField;
        this.fridayCheckBox = optionSelectOne;
        this.mondayCheckBox = optionSelectTwo;
        this.saturdayCheckBox = optionSelectThree;
        this.startedTextField = orEditText;
        this.sundayCheckBox = checkView;
        this.thursdayCheckBox = thumbnailCheckView;
        this.tuesdayCheckBox = nameCheckView;
        this.wednesdayCheckBox = locationCheckView;
    }

    public final CheckBox firstCheck;

    public final TextInputEditText endedTextField;

    public final CheckBox fridayCheckBox;
    public final CheckBox mondayCheckBox;
    public final CheckBox saturdayCheckBox;

    public final TextInputEditText startedTextField;

    public final CheckBox sundayCheckBox;
    public final CheckBox thursdayCheckBox;
    public final CheckBox tuesdayCheckBox;
    public final CheckBox wednesdayCheckBox;

    public static final int sIncludesId = 0;

    /**
     * These hold the last values passed to setEndTime and setStartTime.
     */
    protected String primaryText;

    protected String secondaryText;

    public abstract void setEndTime(String primaryText);

    public abstract void setStartTime(String secondaryText);

    public String getEndTime() {
        return primaryText;
    }

    public String getStartTime() {
        return secondaryText;
    }

    public static OptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_timer_add_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
