/*
 * Abstract binding base for the fragment_three_num_picker layout. It keeps the layout's three
 * NumberPickers as public fields with matching getters, and the static inflate builds the concrete
 * subclass through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class TimePickerBindingBase extends ViewDataBinding {


    public TimePickerBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView leftDelimiter, NumberPicker majorPicker, NumberPicker mediumPicker
            , NumberPicker minorPicker, TextView rightDelimiter) {
        super(bindingComponent, root, localFieldCount);
        // The pickers are the second, third and fourth constructor arguments; TimePickerBinding
        // fills them from its slots 1, 3 and 5.
        this.majorPicker = majorPicker;
        this.mediumPicker = mediumPicker;
        this.minorPicker = minorPicker;
    }

    public final NumberPicker majorPicker;
    public final NumberPicker mediumPicker;
    public final NumberPicker minorPicker;

    public static final int sIncludesId = 0;

    /**
     * Each getter returns the picker held in its public field. For example, getMediumNumber
     * returns mediumPicker, which TimePickerBinding fills from slot 3.
     */
    public NumberPicker getMajorNumber() {
        return majorPicker;
    }

    public NumberPicker getMediumNumber() {
        return mediumPicker;
    }

    public NumberPicker getMinorNumber() {
        return minorPicker;
    }

    public static TimePickerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise the caller has to
        // attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_three_num_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
