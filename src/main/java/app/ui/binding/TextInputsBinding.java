/*
 * Holds three text input fields taken in constructor order, with no bound variables and no inflate
 * helper of its own. Renamed getters expose them: firstInput as the address field, secondInput as
 * the confirm-address field, and thirdInput as the message.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputsBinding extends ViewDataBinding {
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;

    /**
     * All three parameters share a type, so a subclass passing them in the wrong order compiles
     * but swaps what each getter returns.
     */
    public TextInputsBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    public TextInputEditText getAddressTextField() {
        return firstInput;
    }

    public TextInputEditText getConfirmAddressTextField() {
        return secondInput;
    }

    public TextInputEditText getMessage() {
        return thirdInput;
    }
}
