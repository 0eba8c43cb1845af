package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds three text input fields. It declares no variables, only view references.
 */
public abstract class TextInputsBinding extends ViewDataBinding {
    public final TextInputEditText addressTextField;
    public final TextInputEditText confirmAddressTextField;
    public final TextInputEditText message;

    /**
     * The inputs are stored in the order given, and the base class observes localFieldCount
     * fields.
     */
    public TextInputsBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText addressTextField, TextInputEditText confirmAddressTextField, TextInputEditText message) {
        super(bindingComponent, root, localFieldCount);
        this.addressTextField = addressTextField;
        this.confirmAddressTextField = confirmAddressTextField;
        this.message = message;
    }
}
