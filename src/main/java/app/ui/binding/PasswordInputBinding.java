/*
 * Holds the views of the password-resetting form: a title, a password input and a confirmation
 * input each wrapped in its own layout, a check box and a button. inflate builds the layout with
 * the default binding component. The resulting binding passes the views to the constructor, which
 * keeps each one in a final field that screen code uses directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public abstract class PasswordInputBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialButton button;
    public final CheckBox checkBox;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextView titleText;

    /**
     * Arguments are matched by name rather than by field order: passwordInput comes before
     * confirmInput here although the fields declare the confirmation input first, so a subclass
     * must pass the views in this parameter order.
     */
    public PasswordInputBinding(Object dataBindingComponent, View root, int localFieldCount, MaterialButton button, CheckBox checkBox, TextInputEditText passwordInput, TextInputEditText confirmInput, TextInputLayout passwordLayout, TextInputLayout confirmLayout, TextView titleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.titleText = titleText;
    }

    public static PasswordInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_password_resetting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
