/*
 * Abstract binding for the camera calendar fragment layout. It holds the header text, navigation
 * buttons, ViewPager2 and counter text as final fields supplied by a concrete subclass. The name
 * variable is set through the abstract setName. The static inflate builds the subclass through the
 * default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.primeapp.cloudcamera.R;

public abstract class PagerBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public String name;

    public final TextView firstView;

    public final ImageButton homeAsUpButton;

    public final ImageButton nextButton;

    public final ImageButton previousMonthButton;

    public final ViewPager2 viewPager;

    public final ConstraintLayout container;

    public final TextView counterView;

    /**
     * Three parameters are ImageButton, so a swap in the subclass call would compile but store the
     * wrong button.
     */
    public PagerBinding(Object component, View root, int index,
                        final TextView firstView,
                        final ImageButton homeAsUpButton,
                        final ImageButton nextButton,
                        final ImageButton previousMonthButton,
                        final ViewPager2 viewPager,
                        final ConstraintLayout container,
                        final TextView counterView) {
        super(component, root, index);
        this.firstView = firstView;
        this.homeAsUpButton = homeAsUpButton;
        this.nextButton = nextButton;
        this.previousMonthButton = previousMonthButton;
        this.viewPager = viewPager;
        this.container = container;
        this.counterView = counterView;
    }

    public abstract void setName(String inputName);

    /**
     * These three getters hand out the pager and the previous and next buttons under
     * calendar-specific names.
     */
    public ViewPager2 getCalendarMonthly() {
        return viewPager;
    }

    public ImageButton getBtnPreviousMonth() {
        return previousMonthButton;
    }

    public ImageButton getBtnNextMonth() {
        return nextButton;
    }

    /**
     * inflateInternal inflates the layout and returns its binding as this type. With attachToRoot
     * true, the view is also added to root.
     */
    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_calendar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
