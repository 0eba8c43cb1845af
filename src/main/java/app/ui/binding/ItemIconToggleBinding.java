/*
 * Binds a list row with a title text, two toggle buttons, two image views and a button group. Only
 * the title is driven by a property: setTitleText sets bit 4, and invalidateAll sets bit 8 to mean
 * a full rebind. executeBindings takes a snapshot of the flags under the lock and updates only the
 * views whose masks match. As a result, both toggles are reset only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.primeapp.cloudcamera.R;

public class ItemIconToggleBinding extends ItemIconBaseBinding {
    /**
     * Maps the delete icon, item icon and inner group ids to slots 4, 5 and 6. These views have no
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 4 is the title and bit 8 is a full rebind. Bits 1 and 2 feed the toggle states, but no
     * setter here sets them.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public ItemIconToggleBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 7 slots: slots 0 to 3 come from binding tags and slots 4 to 6 from ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ItemIconToggleBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base class takes the two image views (slots 4 and 5), the group (slot 6) and the two
        // buttons (slots 2 and 3) in its own argument order.
        super(bindingComponent, view, 0, (ImageView) objArr[4], (MaterialButtonToggleGroup) objArr[6], (ImageView) objArr[5], (MaterialButton) objArr[2], (MaterialButton) objArr[3]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        // Only the four tag-mapped views, slots 0 to 3, have their binding tags cleared.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) objArr[1];
        this.titleText.setTag(null);
        this.toggleFirst.setTag(null);
        this.toggleLast.setTag(null);
        setRootTag(view);
        // Runs after every field is assigned, so the first pass can safely read all of them.
        invalidateAll();
    }

    @Override // app.ui.binding.ItemIconBaseBinding
    public void setTitleText(String str) {
        // The value goes into the base field title, which executeBindings reads.
        this.title = str;
        synchronized (this) {
            // OR keeps other pending bits. The 12 mask (8 | 4) then picks up this change.
            this.dirtyFlags |= 4;
        }
        // Passes 35, the id that setVariable routes here.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing the flags inside the same lock that reads them means a concurrent setter
            // schedules another pass and its change is not dropped.
            this.dirtyFlags = 0;
        }
        String str = this.title;
        // 9 is 8 | 1. Since nothing sets bit 1, this is non-zero only on a full rebind.
        long j2 = j & 9;
        if (j2 != 0) {
            // safeUnbox of a null Boolean gives false, so a full rebind unchecks the first toggle,
            // and the same applies to the last toggle below.
            z = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            z = false;
        }
        long j3 = j & 10;
        if (j3 != 0) {
            z2 = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            z2 = false;
        }
        // Example: after setTitleText only, j is 4. 4 & 12 is non-zero, so the title updates,
        // while 4 & 9 and 4 & 10 are 0 and both toggles keep their state.
        if ((12 & j) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        if (j2 != 0) {
            this.toggleFirst.setChecked(z);
        }
        if (j3 != 0) {
            this.toggleLast.setChecked(z2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, which is included in all three masks, so one pass updates the title and
            // both toggles.
            this.dirtyFlags = 8;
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
        // No fields are observed (a count of 0 was passed to the base class), so there is nothing
        // to react to.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.delete_icon, 4);
        sparseIntArray.put(R.id.item_icon, 5);
        sparseIntArray.put(R.id.inner_group, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 35 is accepted. A non-String value makes the cast throw.
        if (35 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
