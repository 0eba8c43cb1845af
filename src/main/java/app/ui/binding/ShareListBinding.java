/*
 * Declares the views of a sharing screen: an add-user button, header and name texts, a progress
 * bar, a container, a share list, and a suspended label with its own list. It also holds two
 * string properties whose setters subclasses implement. The static inflate method builds the
 * binding from fragment_device_settings_share using the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class ShareListBinding extends ViewDataBinding {
    /**
     * The setters' backing values, read by a subclass when it binds its text views.
     */
    public String primaryText;
    public String secondaryText;
    public final MaterialButton addUserButton;
    public final TextView headerText;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final RecyclerView shareList;
    public final LinearLayout rootBox;
    public final TextView suspendedLabel;
    public final RecyclerView suspendedList;

    /**
     * Arguments are stored in order into addUserButton, headerText, nameText, progressBar,
     * rootBox, shareList, suspendedLabel and suspendedList. The container and both lists are typed
     * differently from the texts, but a swap between the three TextViews would still compile.
     */
    public ShareListBinding(Object obj, View view, int i, MaterialButton materialButton, TextView textView, TextView textView2, ProgressBar progressBar2, LinearLayout layoutBox, RecyclerView list, TextView label, RecyclerView suspendList) {
        super(obj, view, i);
        this.addUserButton = materialButton;
        this.headerText = textView;
        this.nameText = textView2;
        this.progressBar = progressBar2;
        rootBox = layoutBox;
        shareList = list;
        suspendedLabel = label;
        suspendedList = suspendList;
    }

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);

    /** The text shown while the camera has no shares, under the name the share screen reads. */
    public TextView getNoScheduleHolderView() {
        return nameText;
    }

    public static ShareListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_device_settings_share with the default component, so the returned
        // object is that layout's concrete binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
