/*
 * Binds a device search screen with one string property, helpText, and a tint on the search button
 * that depends on the app's resources. Bit 1 marks a helpText change and bit 2 marks a full
 * rebind. Text changes update only the text, while the button tint is applied only on a full
 * rebind. Views from slots 0 to 2 are found through their binding tags, and slots 3 to 5 through
 * ids.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public class DeviceSearchBinding extends DeviceSearchBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public DeviceSearchBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 6 slots: 0 to 2 from binding tags and 3 to 5 from the ids registered in the
        // static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private DeviceSearchBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 0 is the root layout, slot 1 a TextView, slot 2 the search button, and slots 3 to 5
        // the list, the input field and the progress bar.
        super(bindingComponent, view, 0, (MaterialButton) objArr[2], (EditText) objArr[4], (ConstraintLayout) objArr[0], (RecyclerView) objArr[3], (ProgressBar) objArr[5], (TextView) objArr[1]);
        this.dirtyFlags = -1;
        // Clears binding tags on tag-mapped views so the tags no longer hold data-binding markers.
        this.btnSearch.setTag(null);
        this.rootLayout.setTag(null);
        this.deviceList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.ui.binding.DeviceSearchBaseBinding
    public void setHelpText(String str) {
        this.helpText = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Passes 1, the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.helpText;
        // Mask 3 is 1 | 2, so the text is applied both after setHelpText and on a full rebind.
        long j2 = j & 3;
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.deviceList, str);
        }
        // Bit 2 is set only by invalidateAll, so the tint is recomputed only on a full rebind, and
        // it is skipped on devices below API 21.
        if ((j & 2) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            MaterialButton button = this.btnSearch;
            // Compares the applicationLabel string with a second app-name string from the same
            // resources. When they match, the button is tinted btn_green, and otherwise
            // btn_blue_ccv.
            button.setBackgroundTintList(ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.btnSearch, button.getResources().getString(R.string.applicationLabel).equals(this.btnSearch.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.btn_green : R.color.btn_blue_ccv)));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, which the text mask 3 and the tint test both include, so a full
            // pass refreshes both.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered (a count of 0 was passed to the base class), so a
        // field change never requests a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to slots 3 to 5. These views have no binding tag, so the constructor does not
        // clear their tags.
        sparseIntArray.put(R.id.listDevice, 3);
        sparseIntArray.put(R.id.inputSerialEditText, 4);
        sparseIntArray.put(R.id.progressSearch, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a String makes the cast throw.
        if (1 == variableId) {
            setHelpText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
