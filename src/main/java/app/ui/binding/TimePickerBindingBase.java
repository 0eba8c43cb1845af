package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

/**
 * Base for a three-picker layout. Only the pickers are kept as fields.
 */
public abstract class TimePickerBindingBase extends ViewDataBinding {


    /**
     * The pickers go in major, medium, minor order, and a delimiter text view comes before and
     * after them.
     */
    public TimePickerBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView leftDelimiter, NumberPicker majorNumber, NumberPicker mediumNumber
            , NumberPicker minorNumber, TextView rightDelimiter) {
        super(bindingComponent, root, localFieldCount);
        this.majorNumber = majorNumber;
        this.mediumNumber = mediumNumber;
        this.minorNumber = minorNumber;
    }

    public final NumberPicker majorNumber;
    public final NumberPicker mediumNumber;
    public final NumberPicker minorNumber;

    public static final int sIncludesId = 0;

    public static TimePickerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_three_num_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
