/*
 * Abstract binding base for the PTZ preset layout. It holds the preset button, the preset list and
 * the preset count that subclasses bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class PtzPresetListBinding extends ViewDataBinding {

    public PtzPresetListBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton presetButton, RecyclerView presetList) {
        super(bindingComponent, view, localFieldCount);
        this.presetButton = presetButton;
        this.presetList = presetList;
    }

    public abstract void setPresetCount(int presetCount);
    public final MaterialButton presetButton;
    public final RecyclerView presetList;
    public int presetCount;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Exposes presetList under the name of its layout id, listPreset.
     */
    public RecyclerView getListPreset() {
        return presetList;
    }

    /**
     * Creates the binding for fragment_ptz_preset with the default component. The mapper for that
     * layout picks the concrete class.
     */
    public static PtzPresetListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ptz_preset, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
