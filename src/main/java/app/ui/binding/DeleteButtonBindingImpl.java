/*
 * Shows a title on a preference row that has a delete button. The constructor maps three views
 * (the root, the title text, and the delete button in slot 2), then invalidateAll marks everything
 * dirty. setTitle, or setVariable with id 35, stores the title and sets its own dirty bit.
 * executeBindings copies mTitle into titleText when either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class DeleteButtonBindingImpl extends DeleteButtonBinding  {

    /**
     * Only the delete button is found by id; slots 0 and 1, the root and the title text, come from
     * binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deleteButton, 2);
    }
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout rootLayout;

    public DeleteButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DeleteButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and setTitle uses 0x1. The mask 0x3 in
                // executeBindings covers both, so either one updates the text.
                mDirtyFlags = 0x2L;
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
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 35, the same id that setVariable routes to this setter.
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
        // The value bound is whatever mTitle holds when the pass runs. If setTitle is called twice
        // before one pass, only the second title is shown.
        java.lang.String Title = mTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
