/*
 * Binds a six-view layout with a two-button toggle group to four String variables. The group and
 * its buttons go to ToggleBaseBinding, and the root and two texts stay here. Each setter sets one
 * dirty bit. executeBindings snapshots and clears the bits, then sets each label or checked state
 * whose mask meets them, while invalidateAll's bit 0x40 meets every mask. Bits 0x1 and 0x2, which
 * gate the checked states, are never set by any setter here, so the buttons are unchecked only on
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.primeapp.cloudcamera.R;

public class ToggleGroupBinding2 extends ToggleBaseBinding {
    
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView valueText;
    /**
     * Bit 0x4 marks thirdLabel, 0x8 fourthLabel, 0x10 firstLabel, 0x20 secondLabel and 0x40 a full
     * invalidation. Bits 0x1 and 0x2 belong to the checked states.
     */
    public long dirtyFlags;
    
    /**
     * Only the toggle group is placed by id, in slot 5. Slots 0 to 4 are filled from the views'
     * binding tags.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    public ToggleGroupBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_INDEX_MAP));
    }

    // The views are mapped once and handed on to the superclass constructor.
    private ToggleGroupBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent, 
            view, 
            0, 
            (MaterialButtonToggleGroup) bindings[5], 
            (MaterialButton) bindings[3], 
            (MaterialButton) bindings[4]
        );
        
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        // The buttons come from slots 3 and 4 through the superclass, and their tags are cleared
        // like those of the views kept here.
        firstButton.setTag(null);
        secondButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        
        this.invalidateAll();
    }

    static {
        VIEW_INDEX_MAP.put(R.id.inner_group, 5);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String thirdLabel = this.thirdLabel;
        final String fourthLabel = this.fourthLabel;
        final String firstLabel = this.firstLabel;
        final String secondLabel = this.secondLabel;
        // No checked state is bound, so unboxing null leaves both buttons unchecked.
        boolean secondCondition = false;
        // firstCondition is computed only when its mask matches. Otherwise it stays false, and the
        // matching setChecked call below is skipped anyway.
        final boolean firstCondition = (dirtyFlags & 0x41L) != 0 ? ViewDataBinding.safeUnbox((Boolean) null) : false;
        if((dirtyFlags & 0x42L) != 0){
            secondCondition = ViewDataBinding.safeUnbox((Boolean) null);
        }
        if((dirtyFlags & 0x48L) != 0){
            // The labels are routed crosswise. fourthLabel goes to titleText, firstLabel to
            // valueText, secondLabel to firstButton and thirdLabel to secondButton.
            TextViewBindingAdapter.setText(this.titleText, fourthLabel);
            
        }
        if((dirtyFlags & 0x50L) != 0){
            TextViewBindingAdapter.setText(this.valueText, firstLabel);
            
        }
        if((dirtyFlags & 0x41L) != 0){
            
            this.firstButton.setChecked(firstCondition);
            
        }
        // For example, after setSecondLabel the flags are 0x20, which meets only 0x60, so only
        // firstButton's text changes.
        if((dirtyFlags & 0x60L) != 0){
            TextViewBindingAdapter.setText(this.firstButton, secondLabel);
            
        }
        if((dirtyFlags & 0x42L) != 0){
            
            this.secondButton.setChecked(secondCondition);
            
        }
        if((dirtyFlags & 0x44L) != 0){
            TextViewBindingAdapter.setText(this.secondButton, thirdLabel);
            
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
                
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask, so a full pass sets all four texts and both checked
            // states.
            this.dirtyFlags = 0x40L;
        }
        this.requestRebind();
    }
    
      
      @Override
      public void setFirstLabel(java.lang.String firstLabel)
      {
        this.firstLabel = firstLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
      }
      
      @Override
      public void setSecondLabel(java.lang.String secondLabel)
      {
        this.secondLabel = secondLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
      }
      
      @Override
      public void setThirdLabel(java.lang.String thirdLabel)
      {
        this.thirdLabel = thirdLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
      }
      
      @Override
      public void setFourthLabel(java.lang.String fourthLabel)
      {
        this.fourthLabel = fourthLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
      }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Four ids are accepted. A non-String value fails the cast, and any other id is rejected
        // with false.
        if (27 == variableId) {
            setFirstLabel((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setSecondLabel((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setThirdLabel((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setFourthLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
