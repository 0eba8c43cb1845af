/*
 * Binds a label, a period string built from start and end times, and a detail text shown in the
 * editable input field. Each setter stores its value, sets one dirty bit under the instance lock,
 * notifies a property id and asks for a rebind. executeBindings then takes and clears the bits and
 * updates only the views whose inputs changed. setVariable routes the same property ids back to
 * the setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class SearchCameraBinding extends FieldsBinding  {

    @Nullable
    public static final SparseIntArray SPARSE_IDS;
    
    static {
        SPARSE_IDS = new SparseIntArray();
        // Slot 4 is found by id and passed to the parent as its LinearLayout; slots 0 to 3 are
        // tagged views.
        SPARSE_IDS.put(R.id.layoutSearchCamera, 4);
    }
    
    @NonNull
    public final android.widget.ScrollView rootLayout;
    
    @NonNull
    public final android.widget.TextView startText;
    
    @NonNull
    public final android.widget.TextView periodText;
    
    /**
     * Bit 0x1 is endTime, 0x2 startTime, 0x4 detail, 0x8 label and 0x10 a full rebind; -1L lasts
     * only until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    
    public SearchCameraBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, SPARSE_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private SearchCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the parent's inputField, the only view bound to detail.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[4], (TextInputEditText) bindings[1]);
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.startText = (android.widget.TextView) bindings[2];
        this.startText.setTag(null);
        this.periodText = (android.widget.TextView) bindings[3];
        this.periodText.setTag(null);
        this.inputField.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10000L;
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
    
    @Override
    public void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
        synchronized (this) {
                this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    
    @Override
    public void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
        synchronized (this) {
                this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    
    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
                this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    
    @Override
    public void setDetail(@Nullable String detail) {
        this.detail = detail;
        synchronized (this) {
                this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String endTime = this.endTime;
        String period = null;
        String startTime = this.startTime;
        String detail = this.detail;
        String label = this.label;
        // 0x13 covers startTime, endTime and a full rebind, since the period needs both times. For
        // example, after setEndTime alone dirtyFlags is 0x1: 0x1 & 0x13 is nonzero, so the period
        // is rebuilt from the current startTime as well, while 0x1 & 0x14 and 0x1 & 0x18 are zero
        // and the other two views stay as they are.
        long dirtyFlags0 = dirtyFlags & 0x13L;
        if (dirtyFlags0 != 0) {
            // The movie_clip_recorded_period resource is formatted with startTime, then endTime,
            // as its arguments.
            period = getRoot().getContext().getString(R.string.movie_clip_recorded_period, startTime, endTime);
        }
        long dirtyFlags1 = dirtyFlags & 0x14L;
        long dirtyFlags2 = dirtyFlags & 0x18L;
        if (dirtyFlags2 != 0) {
            // The label value is written to startText.
            TextViewBindingAdapter.setText(this.startText, label);
        }
        if (dirtyFlags0 != 0) {
            TextViewBindingAdapter.setText(this.periodText, period);
        }
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(this.inputField, detail);
        }
    }

    /**
     * Returns true only for the four ids the setters notify. A value that is not a String makes
     * the cast throw ClassCastException; null is accepted and passed on to the view.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setStartTime((String) variable);
        }
        else if (9 == variableId) {
            setEndTime((String) variable);
        }
        else if (11 == variableId) {
            setLabel((String) variable);
        }
        else if (23 == variableId) {
            setDetail((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
