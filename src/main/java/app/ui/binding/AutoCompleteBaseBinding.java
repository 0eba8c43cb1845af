/*
 * Abstract data-binding base that holds typed references to the views of the camera filter layout,
 * along with three int values whose setters a generated subclass must supply. Callers get an
 * instance through inflate. It hands the layout to the data-binding framework with the default
 * component. The framework then builds the concrete subclass and passes the mapped views into the
 * constructor. After that the view fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class AutoCompleteBaseBinding extends ViewDataBinding {

    public static final int sIncludeIndex = 0;

    public final View dividerView;
    public final AppCompatAutoCompleteTextView dropdownInput;
    public final ConstraintLayout contentLayout;
    public final MaterialButton saveButton;
    public final RecyclerView optionList;
    public final Space spacer;
    public final TextView captionText;
    public final TextView hintText;

    public int hourValue;
    public int minuteValue;
    public int modeValue;


    /**
     * Receives the views the framework found in the inflated layout. obj is the binding component,
     * root is the layout's root view, and i is the number of observed local fields. These three go
     * to ViewDataBinding unchanged.
     */
    public AutoCompleteBaseBinding(Object obj, View root, int i,
                                   View dividerView, MaterialButton saveButton, AppCompatAutoCompleteTextView dropdownInput, RecyclerView optionList, ConstraintLayout contentLayout, Space spacer, TextView captionText, TextView hintText) {
        super(obj, root, i);
        this.dividerView = dividerView;
        this.saveButton = saveButton;
        this.dropdownInput = dropdownInput;
        this.optionList = optionList;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.captionText = captionText;
        this.hintText = hintText;
    }

    public abstract void setHour(int i);

    public abstract void setMinute(int i);

    public abstract void setMode(int i);

    public int getHour() {
        return hourValue;
    }

    public int getMinute() {
        return modeValue;
    }

    public int getMode() {
        return minuteValue;
    }

    public AppCompatAutoCompleteTextView getEditSearchWord() {
        return dropdownInput;
    }

    public RecyclerView getListSearchTag() {
        return optionList;
    }

    /**
     * Inflates fragment_camera_filter and returns its binding, typed as this base through
     * inflateInternal's generic return. With attachToRoot false, root only supplies layout
     * parameters, as with LayoutInflater.inflate.
     */
    public static AutoCompleteBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
