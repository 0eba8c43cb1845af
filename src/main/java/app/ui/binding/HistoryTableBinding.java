/*
 * Binds a layout that includes the item_history row four times, gives each row a label from string
 * resources, and drives the four row bindings as children of this one. Construction maps the views
 * once, registers each row as a contained binding and invalidates everything. invalidateAll,
 * hasPendingBindings and executeBindings then fan out to all four rows. One dirtyFlags word,
 * guarded by the instance lock, records pending work: bit 0x10 means a full rebind, and bits 0x1
 * to 0x8 mark a change reported by one of the rows.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class HistoryTableBinding extends PanelGroupBinding {

    /**
     * Slot 0, the root, holds four item_history layouts at binding indices 1 to 4, giving five
     * mapped slots in all, matching the 5 passed to mapBindings.
     */
    @NonNull
    public static final ViewDataBinding.IncludedLayouts ITEMS;

    static {
        ITEMS = new ViewDataBinding.IncludedLayouts(5);
        ITEMS.setIncludes(0, new String[]{"item_history", "item_history", "item_history", "item_history"},
                    new int[]{1, 2, 3, 4}, new int[]{R.layout.item_history, R.layout.item_history, R.layout.item_history, R.layout.item_history});
    }
    

    /**
     * Maps all five slots from the view tree in one pass and hands the array to the private
     * constructor, which casts each slot to its type.
     */
    public HistoryTableBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ITEMS, null));
    }

    // The layout's views are mapped once and handed over here.
    private HistoryTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the count of observed local fields, one per included row; the row bindings
        // reach the parent in slot order 4, 2, 3, 1.
        super(bindingComponent, root, 4, (app.ui.binding.HistoryItemBinding) bindings[4], (app.ui.binding.HistoryItemBinding) bindings[2], (app.ui.binding.HistoryItemBinding) bindings[3], (app.ui.binding.HistoryItemBinding) bindings[1]);
        // Registering each row as contained in this binding routes a rebind request from that row
        // to this binding.
        if (this.firstPanel != null) {
            setContainedBinding(this.firstPanel);
        }
        if (this.secondPanel != null) {
            setContainedBinding(this.secondPanel);
        }
        if (this.thirdPanel != null) {
            setContainedBinding(this.thirdPanel);
        }
        if (this.fourthPanel != null) {
            setContainedBinding(this.fourthPanel);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets
        // DataBindingUtil.getBinding find it later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    /**
     * Field initializers run after the parent constructor, so -1L holds only until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    
    /**
     * Sets only the full-rebind bit, dropping any pending row bits, then invalidates each row
     * before asking for a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10000L;
        }
        this.fourthPanel.invalidateAll();
        this.secondPanel.invalidateAll();
        this.thirdPanel.invalidateAll();
        this.firstPanel.invalidateAll();
        requestRebind();
    }
    
    /**
     * True as soon as this binding or any one row has work left; the lock covers only the read of
     * dirtyFlags, not the calls into the rows.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.fourthPanel.hasPendingBindings()) {
            return true;
        }
        if (this.secondPanel.hasPendingBindings()) {
            return true;
        }
        if (this.thirdPanel.hasPendingBindings()) {
            return true;
        }
        if (this.firstPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Observed local fields 0 to 3 each go to their own helper; any other id returns false, so no
     * rebind is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            {
                return setVariable_1((app.ui.binding.HistoryItemBinding) object, fieldId);
            }
            case 1 :
            {
                return setVariable_2((app.ui.binding.HistoryItemBinding) object, fieldId);
            }
            case 2 :
            {
                return setVariable_3((app.ui.binding.HistoryItemBinding) object, fieldId);
            }
            case 3 :
            {
                return setVariable_4((app.ui.binding.HistoryItemBinding) object, fieldId);
            }
        }
        return false;
    }
    
    /**
     * Only fieldId 0 counts as a change: it sets bit 0x1 and returns true so the library schedules
     * a rebind. The other three helpers do the same with bits 0x2, 0x4 and 0x8.
     */
    private boolean setVariable_1(app.ui.binding.HistoryItemBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean setVariable_2(app.ui.binding.HistoryItemBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean setVariable_3(app.ui.binding.HistoryItemBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean setVariable_4(app.ui.binding.HistoryItemBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Copies and clears dirtyFlags under the lock, so a change that arrives during the pass sets a
     * bit for the next pass. Labels are written only when 0x10 is set; the row bits are cleared
     * along with it but write no label. Each row is then bound in place through executeBindingsOn,
     * whatever the flags were.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstPanel.setLabel(getRoot().getResources().getString(R.string.common_client));
            this.secondPanel.setLabel(getRoot().getResources().getString(R.string.common_ip_address));
            this.thirdPanel.setLabel(getRoot().getResources().getString(R.string.common_operating_system));
            this.fourthPanel.setLabel(getRoot().getResources().getString(R.string.common_time_presentation));
        }
        executeBindingsOn(this.fourthPanel);
        executeBindingsOn(this.secondPanel);
        executeBindingsOn(this.thirdPanel);
        executeBindingsOn(this.firstPanel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
