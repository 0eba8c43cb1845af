/*
 * Binds the timelapse settings form layout, which declares no variables. It finds nineteen views,
 * hands them to SettingsFormBinding, and on a full invalidation colors the header background and
 * tints the first button. The colors are chosen by comparing the applicationLabel string with the
 * viewer app name string. A match gives the theme color and green button color; otherwise the
 * alternate theme and blue button colors are used. Only invalidateAll and the initial all-ones
 * flags set the bit that drives this, so the colors are applied once per full invalidation.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class TimelapseSettingsBinding extends SettingsFormBinding {

    /**
     * Maps layout ids to slots 3 to 18 of the array that mapBindings fills; slots 0 to 2 are not
     * listed here.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btnHomeAsUp, 3);
        viewIdMap.put(R.id.labelFromTime, 4);
        viewIdMap.put(R.id.btnFromDate, 5);
        viewIdMap.put(R.id.btnFromTime, 6);
        viewIdMap.put(R.id.labelToTime, 7);
        viewIdMap.put(R.id.btnToDate, 8);
        viewIdMap.put(R.id.btnToTime, 9);
        viewIdMap.put(R.id.labelDuration, 10);
        viewIdMap.put(R.id.txtDuration, 11);
        viewIdMap.put(R.id.groupTimelapseRate, 12);
        viewIdMap.put(R.id.labelTimelapseRate, 13);
        viewIdMap.put(R.id.layoutTimelapseRate, 14);
        viewIdMap.put(R.id.edtTimelapseRate, 15);
        viewIdMap.put(R.id.labelTimelapseRateRange, 16);
        viewIdMap.put(R.id.layoutDataName, 17);
        viewIdMap.put(R.id.edtDataName, 18);
    }

    public TimelapseSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }

    private TimelapseSettingsBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] views) {
        // The casts must follow SettingsFormBinding's parameter order. Many slots are TextView or
        // MaterialButton, so a swap compiles but binds the wrong view.
        super(bindingComponent, root, 0,
                (TextView) views[1],
                (MaterialButton) views[2], (MaterialButton) views[5], (MaterialButton) views[6],
                (ImageButton) views[3], (MaterialButton) views[8], (MaterialButton) views[9],
                (TextInputEditText) views[18], (TextInputEditText) views[15],
                (Group) views[12], (TextView) views[10],
                (TextView) views[4], (TextView) views[13], (TextView) views[16], (TextView) views[7],
                (TextInputLayout) views[17], (ConstraintLayout) views[0],
                (TextInputLayout) views[14], (TextView) views[11]);
        this.headerView.setTag(null);
        this.firstButton.setTag(null);
        this.rootLayout.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the only input bit. Bits 2 and 4, and 8 and 16, only record which way each
        // label comparison went, and they are not read later.
        if ((dirtyFlags & 0x1L) != 0) {
            if ((dirtyFlags & 0x1L) != 0) {
                // Example: when the two strings are equal the flags gain 4 and 16; when they
                // differ, they gain 2 and 8.
                dirtyFlags |= (this.firstButton.getResources().getString(R.string.applicationLabel).equals(this.firstButton.getResources().getString(R.string.app_name_pelvavio_viewer))) ? 4L : 2L;
            }
            if ((dirtyFlags & 0x1L) != 0) {
                dirtyFlags |= (this.headerView.getResources().getString(R.string.applicationLabel).equals(this.headerView.getResources().getString(R.string.app_name_pelvavio_viewer))) ? 16L : 8L;
            }
        }
        // Colors depend on whether the application label is the viewer app's name
        if ((dirtyFlags & 0x1L) != 0) {
            // A new ColorDrawable is built on each pass and replaces the header's current
            // background.
            this.headerView.setBackground(new ColorDrawable(getColorFromResource(this.headerView,
                    (this.headerView.getResources().getString(R.string.applicationLabel).equals(this.headerView.getResources().getString(R.string.app_name_pelvavio_viewer))) ? R.color.theme_color : R.color.theme_color_ccv)));
            // setBackgroundTintList exists only from API 21, so older builds keep the button's
            // default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.firstButton.setBackgroundTintList(ColorStateList.valueOf(getColorFromResource(this.firstButton,
                        (this.firstButton.getResources().getString(R.string.applicationLabel).equals(this.firstButton.getResources().getString(R.string.app_name_pelvavio_viewer))) ? R.color.btn_green : R.color.btn_blue_ccv)));
            }
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so field changes are never handled.
        switch (localFieldId) {
            default: return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 1 is enough, because it is the only bit executeBindings tests
            // before applying the colors.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
