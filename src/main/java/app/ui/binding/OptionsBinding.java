/*
 * Abstract binding base for the fragment_device_settings_timer_add_schedule layout. It stores
 * eight check boxes and two text input fields from the constructor and keeps the last start and
 * end time strings for subclasses to set. Seven of the check boxes are exposed through
 * weekday-named getters. The static inflate builds the concrete subclass with the default binding
 * component.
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

public abstract class OptionsBinding extends ViewDataBinding {


    public OptionsBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton removeAllButton, MaterialButton printButton, CheckBox selectAllCheck
            , TextInputEditText phoneNumberInputField, CheckBox optionSelectOne
            , CheckBox optionSelectTwo, CheckBox optionSelectThree, TextInputEditText orEditText
            , CheckBox checkView, CheckBox thumbnailCheckView, CheckBox nameCheckView
            , CheckBox locationCheckView) {
        super(bindingComponent, root, localFieldCount);
        // Fields are filled by position, not by parameter name. selectAllCheck becomes firstCheck,
        // phoneNumberInputField becomes endedTextField and orEditText becomes startedTextField.
        // The four later check box arguments fill checkFifth through checkEighth.
        this.firstCheck = selectAllCheck;
        this.endedTextField = phoneNumberInputField;
        this.secondCheck = optionSelectOne;
        this.thirdCheck = optionSelectTwo;
        this.fourthCheck = optionSelectThree;
        this.startedTextField = orEditText;
        this.checkFifth = checkView;
        this.checkSixth = thumbnailCheckView;
        this.checkSeventh = nameCheckView;
        this.checkEighth = locationCheckView;
    }

    public final CheckBox firstCheck;

    public final TextInputEditText endedTextField;

    public final CheckBox secondCheck;
    public final CheckBox thirdCheck;
    public final CheckBox fourthCheck;

    public final TextInputEditText startedTextField;

    public final CheckBox checkFifth;
    public final CheckBox checkSixth;
    public final CheckBox checkSeventh;
    public final CheckBox checkEighth;

    public static final int sIncludesId = 0;

    /**
     * These hold the last values passed to setEndTime and setStartTime.
     */
    protected String primaryText;

    protected String secondaryText;

    public abstract void setEndTime(String primaryText);

    public abstract void setStartTime(String secondaryText);

    /**
     * Returns whatever a subclass last stored in primaryText, or null if nothing has been stored
     * yet.
     */
    public String getEndTime() {
        return primaryText;
    }

    public String getStartTime() {
        return secondaryText;
    }

    /**
     * The weekday getters run through the fields in order and the day names alphabetically:
     * secondCheck is Friday, thirdCheck Monday, fourthCheck Saturday, checkFifth Sunday,
     * checkSixth Thursday, checkSeventh Tuesday and checkEighth Wednesday. firstCheck has no
     * getter.
     */
    public CheckBox getFridayCheckBox() {
        return secondCheck;
    }

    public CheckBox getMondayCheckBox() {
        return thirdCheck;
    }

    public CheckBox getSaturdayCheckBox() {
        return fourthCheck;
    }

    public CheckBox getSundayCheckBox() {
        return checkFifth;
    }

    public CheckBox getThursdayCheckBox() {
        return checkSixth;
    }

    public CheckBox getTuesdayCheckBox() {
        return checkSeventh;
    }

    public CheckBox getWednesdayCheckBox() {
        return checkEighth;
    }

    /**
     * Inflates the layout with the default component; with attachToRoot true the new view is added
     * to root.
     */
    public static OptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_timer_add_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
