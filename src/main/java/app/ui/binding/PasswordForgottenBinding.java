/*
 * Holds the three views of the password-forgotten form: an e-mail input, the layout that wraps it,
 * and the reset button. inflate builds the layout through ViewDataBinding.inflateInternal with the
 * default binding component and returns the resulting binding. The constructor of that binding
 * stores the views in final fields, and the getters return the same objects under the names the
 * form code uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public abstract class PasswordForgottenBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialButton resetPasswordButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;

    public PasswordForgottenBinding(Object dataBindingComponent, View root, int localFieldCount, MaterialButton resetPasswordButton, TextInputEditText emailInput, TextInputLayout emailLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.resetPasswordButton = resetPasswordButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    public MaterialButton getBtnResetPassword() {
        return resetPasswordButton;
    }

    public TextInputEditText getEdtPasswordForgottenEmail() {
        return emailInput;
    }

    public TextInputLayout getLayoutPasswordForgottenEmail() {
        return emailLayout;
    }

    public static PasswordForgottenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged: when it is true the inflated view is added to
        // root, and when it is false root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_password_forgotten, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
