/*
 * Declares the views of a form with three text inputs, each inside its own input layout, plus a
 * checkbox, a submit button and a message text. Subclasses supply the views to the constructor.
 * The static inflate method builds the binding from the fragment_signup layout using the default
 * binding component.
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

public abstract class InputFormBinding extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final CheckBox rememberCheckBox;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstLayout;
    public final TextView messageText;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondLayout;
    public final TextInputEditText thirdInput;
    public final TextInputLayout thirdLayout;

    /**
     * The argument order differs from the field order: the three edit texts come first, then their
     * three layouts, and the message text comes last. A caller must follow this order, because
     * every edit text and every layout shares one type, so a swap would still compile.
     */
    public InputFormBinding(Object obj, View view, int i, MaterialButton materialButton, CheckBox checkBox, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textView) {
        super(obj, view, i);
        this.submitButton = materialButton;
        this.rememberCheckBox = checkBox;
        this.firstInput = textInputEditText;
        this.secondInput = textInputEditText2;
        this.thirdInput = textInputEditText3;
        this.firstLayout = textInputLayout;
        this.secondLayout = textInputLayout2;
        this.thirdLayout = textInputLayout3;
        this.messageText = textView;
    }

    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the binding class that matches fragment_signup. The default
        // component from DataBindingUtil is passed in so custom binding adapters, if any, are
        // available.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
