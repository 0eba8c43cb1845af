/*
 * Keeps the screen's views in final fields, set once by the constructor, and leaves the helpText
 * setter abstract for a concrete binding. setStatusText is only a second entry point to that
 * setter, so the help text shows whichever of the two was called last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the camera search screen (fragment_search_camera): the serial number input, the search
 * button and its progress, the list of found devices and the help text above them.
 */
public abstract class DeviceSearchBaseBinding extends ViewDataBinding {
    /**
     * A public field beside the abstract setter; nothing in this class writes it, so the text is
     * changed through setHelpText.
     */
    public String helpText;
    public final MaterialButton btnSearch;
    public final EditText inputSerialEditText;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listDevice;
    public final ProgressBar progressSearch;
    /** The help text view. */
    public final TextView deviceList;

    public abstract void setHelpText(String helpText);

    /** The help text, as the BLE scan state sets it. */
    public void setStatusText(String statusText) {
        setHelpText(statusText);
    }

    /**
     * The views arrive in field order, with the help text view, stored as deviceList, last.
     */
    public DeviceSearchBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnSearch, EditText inputSerialEditText, ConstraintLayout rootLayout, RecyclerView listDevice, ProgressBar progressSearch, TextView deviceList) {
        super(bindingComponent, root, localFieldCount);
        this.btnSearch = btnSearch;
        this.inputSerialEditText = inputSerialEditText;
        this.rootLayout = rootLayout;
        this.listDevice = listDevice;
        this.progressSearch = progressSearch;
        this.deviceList = deviceList;
    }
}
