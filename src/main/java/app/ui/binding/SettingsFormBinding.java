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

/**
 * Base binding for a settings form with five buttons, two text inputs, a close button and a group.
 */
public abstract class SettingsFormBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    public final TextView labelTimelapseRateRange;
    public final TextView txtDuration;
    public final TextView headerView;
    public final MaterialButton btnCreate;
    public final MaterialButton btnFromDate;
    public final MaterialButton btnFromTime;
    public final MaterialButton btnToDate;
    public final MaterialButton btnToTime;
    public final TextInputEditText edtDataName;
    public final TextInputEditText edtTimelapseRate;
    public final ImageButton closeButton;
    public final ConstraintLayout rootLayout;
    public final Group groupTimelapseRate;

    public SettingsFormBinding(Object bindingComponent,
                               View view,
                               int localFieldCount,
                               TextView headerView,
                               MaterialButton btnCreate,
                               MaterialButton btnFromDate,
                               MaterialButton btnFromTime,
                               ImageButton closeButton,
                               MaterialButton btnToDate,
                               MaterialButton btnToTime,
                               TextInputEditText edtDataName,
                               TextInputEditText edtTimelapseRate,
                               Group groupTimelapseRate,
                               TextView textView1,
                               TextView textView2,
                               TextView txtDuration,
                               TextView labelTimelapseRateRange,
                               TextView textView5,
                               TextInputLayout textInputLayout,
                               ConstraintLayout rootLayout,
                               TextInputLayout textInputLayout2, TextView footerView1) {
        super(bindingComponent, view, localFieldCount);
        this.headerView = headerView;
        this.btnCreate = btnCreate;
        this.btnFromDate = btnFromDate;
        this.btnFromTime = btnFromTime;
        this.closeButton = closeButton;
        this.btnToDate = btnToDate;
        this.btnToTime = btnToTime;
        this.edtDataName = edtDataName;
        this.edtTimelapseRate = edtTimelapseRate;
        this.groupTimelapseRate = groupTimelapseRate;
        this.labelTimelapseRateRange = labelTimelapseRateRange;
        this.rootLayout = rootLayout;
        // footerView is filled from the last argument, footerView1, not from the parameter named
        // footerView.
        this.txtDuration = footerView1;
    }

    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_duration_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
