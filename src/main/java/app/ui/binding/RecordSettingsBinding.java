/*
 * Abstract binding for the inquiry fragment layout. It keeps fifteen of the views handed to its
 * constructor as final fields, plus six string variables whose setters the subclass implements.
 * The getters return the string fields as those setters left them. Three more getters expose the
 * first radio button, the share-movie row and its checkbox under names of their own. inflate
 * builds the subclass through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;

public abstract class RecordSettingsBinding extends ViewDataBinding {

    public static final int CONST_ZERO = 0;

    public final TextView labelView;

    public final TextView fromButton;

    public final RadioButton firstRadio;

    public final ConstraintLayout inquiryDeviceStatus;

    public final LinearLayout linearLayout;

    public final RadioButton secondRadio;

    public final TextInputEditText message;

    public final TextView durationLabel;

    public final TextView fromLabel;

    public final TextView precautionsEnd;

    public final LinearLayout rootLayout;

    public final ScrollView scrollView;

    public final MaterialButton saveButton;

    public final TextView rateLabel;

    public final CheckBox checkBox;

    /**
     * Protected so that the subclass setters can store values here; each field is null until its
     * setter stores one.
     */
    protected String serialText;

    protected String toDate;

    protected String fromTime;

    protected String toTime;

    protected String duration;

    protected String dataName;

    /**
     * Twenty-one views arrive, but only fifteen are stored. The barrier, toButton, toTime,
     * labelData, resolutionLabel and labelDuration are not kept in any field. Most parameters are
     * TextView, so the subclass call must follow this order exactly.
     */
    public RecordSettingsBinding(Object component, View root, int index,
                                 final Barrier barrier,
                                 final TextView labelView,
                                 final TextView toButton,
                                 final TextView fromButton,
                                 final TextView toTime,
                                 final RadioButton firstRadio,
                                 final ConstraintLayout inquiryDeviceStatus,
                                 final LinearLayout linearLayout,
                                 final RadioButton secondRadio,
                                 final TextInputEditText message,
                                 final TextView durationLabel,
                                 final TextView labelData,
                                 final TextView fromTimeLabel,
                                 final TextView resolutionLabel,
                                 final TextView toTimeLabel,
                                 final LinearLayout rootLayout,
                                 final ScrollView scrollView,
                                 final MaterialButton saveButton,
                                 final TextView rateLabel,
                                 final TextView labelDuration,
                                 final CheckBox checkBox) {
        super(component, root, index);
        this.labelView = labelView;
        this.fromButton = fromButton;
        this.firstRadio = firstRadio;
        this.inquiryDeviceStatus = inquiryDeviceStatus;
        this.linearLayout = linearLayout;
        this.secondRadio = secondRadio;
        this.message = message;
        this.durationLabel = durationLabel;
        // Two fields are not named after their parameters: fromLabel holds fromTimeLabel, and
        // precautionsEnd holds toTimeLabel.
        this.fromLabel = fromTimeLabel;
        this.precautionsEnd = toTimeLabel;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.saveButton = saveButton;
        this.rateLabel = rateLabel;
        this.checkBox = checkBox;
    }

    /**
     * Each setter is implemented by the subclass; the getters below read the protected field it
     * fills.
     */
    public abstract void setSerialText(String serialText);
    public abstract void setToDate(String string);
    public abstract void setFromTime(String fromOneTime);
    public abstract void setToTime(String fromOneTime);
    public abstract void setDuration(String string);
    public abstract void setDataName(String string);

    /**
     * Returns null until the subclass stores a serial text; the other five string getters behave
     * the same way.
     */
    public String getSerialText() {
        return serialText;
    }

    public String getToDate() {
        return toDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getDataName() {
        return dataName;
    }

    /**
     * getFirst, getInquiryShareMovie and getShareMovieCheckbox return firstRadio, linearLayout and
     * checkBox respectively.
     */
    public RadioButton getFirst() {
        return firstRadio;
    }

    public LinearLayout getInquiryShareMovie() {
        return linearLayout;
    }

    public CheckBox getShareMovieCheckbox() {
        return checkBox;
    }

    /**
     * Inflates the inquiry layout and returns its binding. With attachToRoot true, the view is
     * also added to root.
     */
    public static RecordSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inquiry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
