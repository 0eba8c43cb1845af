/*
 * Binds the PTZ preset screen. A preset count drives the count text and whether the preset button
 * is enabled, and a full refresh also colours the count text from a comparison of two string
 * resources. setPresetCount stores the value, sets bit 1 and requests a rebind, and invalidateAll
 * sets bit 2. executeBindings takes and clears the bits under the lock. It updates the text and
 * the button under either bit, and the colour only under bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public class PtzPresetBinding extends PtzPresetListBinding {

    /**
     * listPreset has no binding tag, so it is found by id and placed in slot 3 of the four.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.listPreset, 3);
    }

    public final ConstraintLayout rootLayout;
    public final TextView presetCountText;
    public long dirtyFlags = -1L;

    public PtzPresetBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private PtzPresetBinding(final DataBindingComponent bindingComponent, final View view, Object[] array) {
        // Slot 2 is the preset button and slot 3 the list, and both are kept by the base class.
        // Slot 0 is the root and slot 1 the count text.
        super(bindingComponent, view, 0, (MaterialButton) array[2], (RecyclerView) array[3]);
        super.presetButton.setTag(null);
        rootLayout = (ConstraintLayout) array[0];
        rootLayout.setTag(null);
        presetCountText = (TextView) array[1];
        presetCountText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String s;
        int i;
        boolean b;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        s = null;
        i = super.presetCount;
        b = false;
        // Either the count bit or the full-refresh bit formats the text. For example, presetCount
        // 3 gives the formatted string with 3 and enables the button, while 0 or a negative count
        // leaves b false and disables the button.
        if ((dirtyFlags & 3L) != 0x0L) {
            s = getRoot().getContext().getString(R.string.camera_footer_home_ptz_preset_count, new Object[]{i});
            if (i > 0) {
                b = true;
            }
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            long dirtyFlags2;
            // Bits 4 and 8 record the result of a comparison of the two strings; no
            // later step reads them.
            if (this.presetCountText.getResources().getString(R.string.applicationLabel).equals(this.presetCountText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                dirtyFlags2 = (dirtyFlags | 0x8L);
            }
            else {
                dirtyFlags2 = (dirtyFlags | 0x4L);
            }
            dirtyFlags = dirtyFlags2;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // The button state and the text are written together, so a count change never leaves
            // one of them stale.
            super.presetButton.setEnabled(b);
            TextViewBindingAdapter.setText(this.presetCountText, s);
        }
        // The same comparison runs again here: equal strings select theme_color, and unequal
        // strings select theme_color_ccv.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            TextView presetCountText;
            int n;
            if (this.presetCountText.getResources().getString(R.string.applicationLabel).equals(this.presetCountText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                presetCountText = this.presetCountText;
                n = R.color.theme_color;
            }
            else {
                presetCountText = this.presetCountText;
                n = R.color.theme_color_ccv;
            }
            this.presetCountText.setTextColor(ViewDataBinding.getColorFromResource(presetCountText, n));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L)
                return false;
            return true;
        }

    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but mask 3 includes it, so a full refresh also reformats the text
            // from the current presetCount.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPresetCount(final int presetCount) {
        super.presetCount = presetCount;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setPresetCount(safeUnbox((Integer) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
