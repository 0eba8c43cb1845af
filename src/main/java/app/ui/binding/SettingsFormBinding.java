/*
 * Declares the binding for the duration picker form. It holds header, label and footer texts, five
 * material buttons, a close button, two text inputs, a group and the root layout. The views arrive
 * through a subclass's constructor call, and inflate creates the binding registered for the
 * layout. Several getters expose fields under other names: for example, getBtnCreate returns
 * firstButton and getEdtTimelapseRate returns emailInput.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final TextView labelView;
    public final TextView footerView;
    public final TextView headerView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final MaterialButton fifthButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final ImageButton closeButton;
    public final ConstraintLayout rootLayout;
    public final Group groupView;

    /**
     * The parameter order differs from the field order, so a subclass must pass the views in
     * exactly this sequence. Only some of the parameters are copied into fields.
     */
    public SettingsFormBinding(Object bindingComponent,
                               View view,
                               int localFieldCount,
                               TextView headerView,
                               MaterialButton firstButton,
                               MaterialButton secondButton,
                               MaterialButton thirdButton,
                               ImageButton closeButton,
                               MaterialButton fourthButton,
                               MaterialButton fifthButton,
                               TextInputEditText nameInput,
                               TextInputEditText emailInput,
                               Group groupView,
                               TextView textView1,
                               TextView textView2,
                               TextView footerView,
                               TextView labelView,
                               TextView textView5,
                               TextInputLayout textInputLayout,
                               ConstraintLayout rootLayout,
                               TextInputLayout textInputLayout2, TextView footerView1) {
        super(bindingComponent, view, localFieldCount);
        this.headerView = headerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.closeButton = closeButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.groupView = groupView;
        this.labelView = labelView;
        this.rootLayout = rootLayout;
        // The footerView field is filled from the final parameter, footerView1, not from the
        // parameter named footerView.
        this.footerView = footerView1;
    }

    public TextView getLabelTimelapseRateRange() {
        return labelView;
    }

    /**
     * getTxtDuration returns the footerView field, which holds the footerView1 argument.
     */
    public TextView getTxtDuration() {
        return footerView;
    }

    /**
     * The five button getters map in order. Create goes to firstButton, from date and from time to
     * secondButton and thirdButton, and to date and to time to fourthButton and fifthButton.
     */
    public MaterialButton getBtnCreate() {
        return firstButton;
    }

    public MaterialButton getBtnFromDate() {
        return secondButton;
    }

    public MaterialButton getBtnFromTime() {
        return thirdButton;
    }

    public MaterialButton getBtnToDate() {
        return fourthButton;
    }

    public MaterialButton getBtnToTime() {
        return fifthButton;
    }

    /**
     * getEdtDataName returns nameInput, and getEdtTimelapseRate below returns emailInput.
     */
    public TextInputEditText getEdtDataName() {
        return nameInput;
    }

    public TextInputEditText getEdtTimelapseRate() {
        return emailInput;
    }

    /**
     * Returns groupView, the ConstraintLayout Group passed to the constructor.
     */
    public Group getGroupTimelapseRate() {
        return groupView;
    }

    /**
     * Inflates fragment_duration_picker with the default binding component. The library decides
     * which concrete binding class is returned.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_duration_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
