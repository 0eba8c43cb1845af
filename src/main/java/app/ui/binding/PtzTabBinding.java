/*
 * Binds a tab screen with a title, a back button, tabs and a pager, and has no variables. The only
 * dynamic work is a background color on the title. That color is chosen by comparing two string
 * resources and is applied only when invalidateAll has set bit 1. Slots 0 and 1 come from binding
 * tags, and slots 2 to 4 come from ids.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.primeapp.cloudcamera.R;

public class PtzTabBinding extends TabPagerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public PtzTabBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 5 slots to match the highest mapped index, which is 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private PtzTabBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The title comes from slot 1 and the root from slot 0, both tag-mapped, so only those two
        // tags are cleared below.
        super(bindingComponent, view, 0, (TextView) objArr[1], (ImageButton) objArr[2], (ConstraintLayout) objArr[0], (TabLayout) objArr[3], (ViewPager2) objArr[4]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This is the only place bit 1 is set, so the title background is applied once after
        // construction and then only on later full rebinds.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the full-rebind bit, so this block runs only after invalidateAll.
        if ((j & 1) != 0) {
            TextView textView = this.titleView;
            // A new ColorDrawable is set on each pass. It uses theme_color when applicationLabel
            // matches the second app-name string, and theme_color_ccv otherwise.
            textView.setBackground(new ColorDrawable(ViewDataBinding.getColorFromResource(this.titleView, textView.getResources().getString(R.string.applicationLabel).equals(this.titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.theme_color : R.color.theme_color_ccv)));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The back button, tabs and pager are found by id in slots 2 to 4, so they do not need
        // their tags cleared.
        sparseIntArray.put(R.id.btnHomeAsUp, 2);
        sparseIntArray.put(R.id.layoutTabPtz, 3);
        sparseIntArray.put(R.id.pagerPtz, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
