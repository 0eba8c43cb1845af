/*
 * Abstract binding base for the dialog_ptz_register layout, exposing its text input field and
 * LinearLayout container. The static inflate methods build the concrete binding with the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public abstract class InputFieldBinding extends ViewDataBinding {


    public InputFieldBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText inputEditText, TextInputLayout textInputLayout
            , LinearLayout layoutFormInput) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputEditText;
        this.container = layoutFormInput;
    }

    public final TextInputEditText inputField;

    public final LinearLayout container;

    public static final int sIncludesId = 0;

    /**
     * Returns the same view held in the inputField field.
     */
    public TextInputEditText getEdtPresetName() {
        return inputField;
    }

    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ptz_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent and false, so the inflated view is not attached to any ViewGroup and the
     * caller has to add it wherever it is shown.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
