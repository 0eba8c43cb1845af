/*
 * Binds a header text, a subtitle text and a three-button toggle group held by the parent
 * ToggleButtonsBinding. Five label setters each store a string, set their own dirty bit, notify a
 * property id and request a rebind. executeBindings clears the bits under the instance lock and
 * updates only the views tied to set bits; 0x400 from invalidateAll touches all of them. A full
 * rebind also writes each button's checked state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class ToggleGroupBinding extends ToggleButtonsBinding  {

    @Nullable
    public static final SparseIntArray SPARSE_IDS;
    
    static {
        SPARSE_IDS = new SparseIntArray();
        // The toggle group is found by id in slot 6; the text views and buttons in slots 1 to 5
        // carry binding tags, which the constructor clears.
        SPARSE_IDS.put(R.id.inner_group, 6);
    }
    
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    
    @NonNull
    public final android.widget.TextView textA;
    
    @NonNull
    public final android.widget.TextView textB;
    
    /**
     * Bit map: 0x4 setThirdLabel, 0x40 setSecondLabel, 0x80 setHeaderLabel, 0x100 setSubtitle,
     * 0x200 setFirstLabel and 0x400 full rebind; -1L lasts only until invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1L;
    
    public ToggleGroupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, SPARSE_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private ToggleGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The group comes first, then the buttons in slot order 3, 5, 4.
        super(bindingComponent, root, 0, (MaterialButtonToggleGroup) bindings[6], (MaterialButton) bindings[3], (MaterialButton) bindings[5], (MaterialButton) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textA = (android.widget.TextView) bindings[1];
        this.textA.setTag(null);
        this.textB = (android.widget.TextView) bindings[2];
        this.textB.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10000000000L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * The subtitle ends up in textB, while the header label from setHeaderLabel goes to textA.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
                this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
    
    @Override
    public void setFirstLabel(@Nullable String firstLabel) {
        this.firstLabel = firstLabel;
        synchronized (this) {
                this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }
    
    /**
     * Stored in the thirdLabel field, which executeBindings reads as its local secondLabel and
     * writes to secondButton; setThirdLabel mirrors this through the secondLabel field onto
     * thirdButton.
     */
    @Override
    public void setSecondLabel(@Nullable String secondLabel) {
        this.thirdLabel = secondLabel;
        synchronized (this) {
                this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
    
    @Override
    public void setHeaderLabel(@Nullable String headerLabel) {
        this.headerLabel = headerLabel;
        synchronized (this) {
                this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
    
    @Override
    public void setThirdLabel(@Nullable String thirdLabel) {
        this.secondLabel = thirdLabel;
        synchronized (this) {
                this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read crosswise: local thirdLabel comes from the secondLabel field and
        // local secondLabel from the thirdLabel field, which puts each setter's value on the
        // button that matches its name.
        String thirdLabel = this.secondLabel;
        String secondLabel = this.thirdLabel;
        String headerLabel = this.headerLabel;
        String subtitleLabel = this.subtitle;
        String firstLabel = this.firstLabel;
        boolean viewFirstButton = false;
        boolean viewSecondButton = false;
        boolean viewThirdButton = false;
        // No setter in this class sets bit 0x1, 0x2 or 0x8, so only the full-rebind bit 0x400
        // reaches the checked-state updates.
        long dirtyFlags0 = dirtyFlags & 0x401L;
        if (dirtyFlags0 != 0) {
            // safeUnbox turns a null Boolean into false, so a full rebind leaves all three buttons
            // unchecked.
            viewFirstButton = ViewDataBinding.safeUnbox((Boolean) null);
        }
        long dirtyFlags1 = dirtyFlags & 0x402L;
        if (dirtyFlags1 != 0) {
            viewSecondButton = ViewDataBinding.safeUnbox((Boolean) null);
        }
        long dirtyFlags12 = dirtyFlags & 0x404L;
        long dirtyFlags13 = dirtyFlags & 0x408L;
        if (dirtyFlags13 != 0) {
            viewThirdButton = ViewDataBinding.safeUnbox((Boolean) null);
        }
        // Example: after setSecondLabel alone dirtyFlags is 0x40; only 0x440 matches, so
        // secondButton's text changes and no other view or checked state is touched.
        long dirtyFlags14 = dirtyFlags & 0x440L;
        long dirtyFlags15 = dirtyFlags & 0x500L;
        long dirtyFlags16 = dirtyFlags & 0x600L;
        long dirtyFlags17 = dirtyFlags & 0x480L;
        if (dirtyFlags17 != 0) {
            TextViewBindingAdapter.setText(this.textA, headerLabel);
        }
        if (dirtyFlags15 != 0) {
            TextViewBindingAdapter.setText(this.textB, subtitleLabel);
        }
        if (dirtyFlags0 != 0) {
            this.firstButton.setChecked(viewFirstButton);
        }
        if (dirtyFlags16 != 0) {
            TextViewBindingAdapter.setText(this.firstButton, firstLabel);
        }
        if (dirtyFlags1 != 0) {
            this.secondButton.setChecked(viewSecondButton);
        }
        if (dirtyFlags14 != 0) {
            TextViewBindingAdapter.setText(this.secondButton, secondLabel);
        }
        if (dirtyFlags13 != 0) {
            this.thirdButton.setChecked(viewThirdButton);
        }
        if (dirtyFlags12 != 0) {
            TextViewBindingAdapter.setText(this.thirdButton, thirdLabel);
        }
    }

    /**
     * Returns true only for ids 27, 31, 32, 35 and 40; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setSubtitle((String) variable);
        }
        else if (31 == variableId) {
            setFirstLabel((String) variable);
        }
        else if (32 == variableId) {
            setSecondLabel((String) variable);
        }
        else if (35 == variableId) {
            setHeaderLabel((String) variable);
        }
        else if (40 == variableId) {
            setThirdLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
