/*
 * Binds a three-view text-item layout to two String variables. All three views are placed by their
 * binding tags, because mapBindings gets no id map. Each setter sets its own dirty bit and
 * requests a rebind. executeBindings clears the bits under the lock and sets only the texts whose
 * masks meet them, while invalidateAll's bit 0x4 meets both masks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class TextItemBinding extends TextBaseBinding {
    
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView descriptionText;
    /**
     * Bit 0x1 marks titleLabel, 0x2 marks valueLabel and 0x4 marks a full invalidation. The -1 set
     * in the constructor is replaced by invalidateAll.
     */
    public long dirtyFlags;
    
    

    public TextItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // The views are mapped once and handed on to the superclass constructor.
    private TextItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent, 
            view, 
            0, 
            (TextView) bindings[1]
        );
        
        this.dirtyFlags = -1L;
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        // valueText is owned by TextBaseBinding and filled from slot 1. Its tag is cleared here
        // along with the two views this class keeps.
        valueText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed together so that a setter running during this pass is
            // picked up by the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String titleValue = this.titleLabel;
        final String valueValue = this.valueLabel;
        // The values cross over: valueLabel goes to descriptionText and titleLabel goes to
        // valueText. For example, after setTitleLabel the flags are 0x1, which meets 0x5 but not
        // 0x6, so only valueText is updated.
        if((dirtyFlags & 0x6L) != 0){
            TextViewBindingAdapter.setText(this.descriptionText, valueValue);
            
        }
        if((dirtyFlags & 0x5L) != 0){
            TextViewBindingAdapter.setText(this.valueText, titleValue);
            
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
            // Bit 0x4 is part of both masks in executeBindings, so one full pass rewrites both
            // texts.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
    
      
      @Override
      public void setTitleLabel(java.lang.String titleLabel)
      {
        this.titleLabel = titleLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
      }
      
      @Override
      public void setValueLabel(java.lang.String valueLabel)
      {
        this.valueLabel = valueLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
      }
    

     @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 49 and 51 are accepted. A non-String value fails the cast, and any other id
        // returns false.
        if (49 == variableId) {
            setTitleLabel((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setValueLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
