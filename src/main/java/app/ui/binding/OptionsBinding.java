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
        this.emailField = phoneNumberInputField;
        this.secondCheck = optionSelectOne;
        this.thirdCheck = optionSelectTwo;
        this.fourthCheck = optionSelectThree;
        this.phoneField = orEditText;
        this.checkFifth = checkView;
        this.checkSixth = thumbnailCheckView;
        this.checkSeventh = nameCheckView;
        this.checkEighth = locationCheckView;
    }

    public final CheckBox firstCheck;

    public final TextInputEditText emailField;

    public final CheckBox secondCheck;
    public final CheckBox thirdCheck;
    public final CheckBox fourthCheck;

    public final TextInputEditText phoneField;

    public final CheckBox checkFifth;
    public final CheckBox checkSixth;
    public final CheckBox checkSeventh;
    public final CheckBox checkEighth;

    public static final int sIncludesId = 0;

    /**
     * These hold the last values passed to setPrimaryText and setSecondaryText.
     */
    public String primaryText;

    public String secondaryText;

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    public static OptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_timer_add_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
