/*
 * Abstract data-binding base for a view that shows a car count and a plate number. It holds the
 * label view and the two bound values, and subclasses write them to the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CarsInfoBinding extends ViewDataBinding {
    public abstract void setCount(int count);

    public abstract void setPlateNumber(String plate);

    public CarsInfoBinding(Object obj, View view, int i, TextView carsNumberLabel) {
        super(obj,view,i);
        this.carsNumberLabel = carsNumberLabel;
    }

    public final TextView carsNumberLabel;
    public int count;
    public String plateNumber;
}
