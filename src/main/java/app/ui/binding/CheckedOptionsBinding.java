/*
 * Holds three checked text views for one layout and inflates that layout into a binding of this
 * type; it declares no variables and no bind logic of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class CheckedOptionsBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView optionTwo;
    @NonNull
    public final CheckedTextView optionThree;
    @NonNull
    public final CheckedTextView optionOne;

    /**
     * The base constructor takes the binding component, the root view and the count of observed
     * local fields.
     */
    public CheckedOptionsBinding(Object bindingComponent, View root, int localFieldCount, @NonNull CheckedTextView optionOne, @NonNull CheckedTextView optionTwo, @NonNull CheckedTextView optionThree) {
        super(bindingComponent, root, localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }

    public static final int EMPTY_ID = 0;

    /**
     * Inflates fragment_device_settings_share_movie_visibility with the default binding component;
     * root and attachToRoot act as in LayoutInflater.
     */
    public static CheckedOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_share_movie_visibility, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
