package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for a single text input inside a LinearLayout container.
 */
public abstract class InputFieldBinding extends ViewDataBinding {


    public InputFieldBinding(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText inputEditText, TextInputLayout textInputLayout
            , LinearLayout layoutFormInput) {
        super(bindingComponent, root, localFieldCount);
        // Only the edit text and the container are kept as fields.
        this.inputField = inputEditText;
        this.container = layoutFormInput;
    }

    public final TextInputEditText inputField;

    public final LinearLayout container;

    public static final int sIncludesId = 0;
}
