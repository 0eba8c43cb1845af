/*
 * Declares four text values and one input field for the dialog_movie_clip_info layout.
 * SearchCameraBinding implements each abstract setter by storing the value, marking its dirty bit
 * and requesting a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;

public abstract class FieldsBinding extends ViewDataBinding {

    /**
     * Read by the subclass's bind pass. Assigning these directly marks nothing dirty, so views are
     * only updated through the setters.
     */
    public String detail;
    public String label;
    public String startTime;
    public String endTime;

    public final TextInputEditText inputField;

    public FieldsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextInputEditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
    }

    public static final int EMPTY_ID = 0;

    public abstract void setStartTime(@Nullable String startTime);

    public abstract void setEndTime(@Nullable String endTime);

    public abstract void setLabel(@Nullable String label);

    public abstract void setDetail(@Nullable String detail);

    /**
     * Inflates dialog_movie_clip_info with the default component and returns the binding the
     * library creates for that layout.
     */
    public static FieldsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_movie_clip_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
