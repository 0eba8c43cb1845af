/*
 * Binds two text views beside a seek bar held by the parent SeekBarBinding. Two string setters
 * each store a value, mark a dirty bit, notify a property id and request a rebind. executeBindings
 * then rewrites only the text view whose bit is set. setVariable dispatches the same two ids to
 * the setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class SeekBarBinding2 extends SeekBarBinding  {

    @Nullable
    public static final SparseIntArray SPARSE_IDS;
    
    static {
        SPARSE_IDS = new SparseIntArray();
        // The seek bar is found by id in slot 3; slots 0 to 2 are the tagged root and text views.
        SPARSE_IDS.put(R.id.inner_seekbar, 3);
    }
    
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    
    @NonNull
    public final android.widget.TextView clientText;
    
    @NonNull
    public final android.widget.TextView ipText;
    
    /**
     * Bit 0x1 comes from setSecondaryText, 0x2 from setPrimaryText and 0x4 from invalidateAll; -1L
     * is replaced in the constructor.
     */
    public long dirtyFlags = -1L;
    
    public SeekBarBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, SPARSE_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private SeekBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SeekBar) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clientText = (android.widget.TextView) bindings[1];
        this.clientText.setTag(null);
        this.ipText = (android.widget.TextView) bindings[2];
        this.ipText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b100L;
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
     * The value goes into the secondaryText field, which executeBindings writes to ipText, so
     * setPrimaryText("x") sets bit 0x2 and ipText shows x.
     */
    @Override
    public void setPrimaryText(@Nullable String primaryText) {
        this.secondaryText = primaryText;
        synchronized (this) {
                this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
    
    /**
     * The value goes into the primaryText field, which reaches clientText through bit 0x1.
     */
    @Override
    public void setSecondaryText(@Nullable String secondaryText) {
        this.primaryText = secondaryText;
        synchronized (this) {
                this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        // 0x6 is the setPrimaryText bit or a full rebind, and 0x5 is the setSecondaryText bit or a
        // full rebind; after construction both masks match 0x4, so the first pass fills both
        // views.
        long dirtyFlags1 = dirtyFlags & 0x6L;
        long dirtyFlags2 = dirtyFlags & 0x5L;
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.clientText, primaryText);
        }
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.ipText, secondaryText);
        }
    }

    /**
     * Any other id returns false and leaves both fields unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (35 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
