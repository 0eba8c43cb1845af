/*
 * Binds a title string and a description string to two text views in a row layout. All three views
 * come from binding tags: slot 0 is the root, slot 1 the title and slot 2 the description. Each
 * setter stores its string, sets its own dirty bit and schedules a rebind. executeBindings then
 * updates only the views whose own bit, or the full-refresh bit 0x4, is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class DetailBindingImpl extends DetailBinding  {

    public final android.widget.TextView titleText;
    public final android.widget.TextView descriptionText;

    public DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The id map is null because every view in this layout is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh; setDescription uses 0x1 and setTitle uses 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Description = mDescription;
        java.lang.String title = mTitle;
        // Mask 0x6 is the title bit plus full refresh, and 0x5 is the description bit plus full
        // refresh. After setTitle alone the flags are 0x2: 0x2 & 0x6 is nonzero, so titleText is
        // updated, while 0x2 & 0x5 is 0, so descriptionText is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, Description);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes id 44 to setDescription and id 35 to setTitle, the same ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (44 == variableId) {
            setDescription((String) variable);
        }
        else if (35 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
