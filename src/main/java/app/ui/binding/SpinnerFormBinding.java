/*
 * Holds a text input and a spinner for a dialog form built from dialog_ptz_home_position. The
 * constructor receives eight views but keeps only the input field, its layout and the spinner.
 * Renamed getters return two of them, and the one-argument inflate inflates without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public abstract class SpinnerFormBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final AppCompatSpinner selectPresetName;

    /**
     * Only inputEdit, inputLayout and selectPresetName are stored. The other five arguments fix
     * positions in the call, so callers must still supply them in order.
     */
    public SpinnerFormBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText inputEdit, TextInputLayout inputLayout, ConstraintLayout spinnerLayout, TextView sspTwoLabel, TextView twoSsp, AppCompatSpinner selectPresetName, TextView ssp, TextView colon) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.selectPresetName = selectPresetName;
    }

    /**
     * Returns inputEdit, and the next getter returns inputLayout.
     */
    public TextInputEditText getEdtScheduleMinutes() {
        return inputEdit;
    }

    public TextInputLayout getLayoutScheduleMinutes() {
        return inputLayout;
    }

    public static SpinnerFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ptz_home_position, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the view is not attached and the root's layout
     * parameters are ignored. The caller must add the binding's root to a window or container
     * itself.
     */
    public static SpinnerFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
