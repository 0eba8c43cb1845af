/*
 * Binds a row with a label, a value text and a switch. setSummary and setDetail store strings and
 * mark bits 0x1 and 0x2, and executeBindings writes the summary to labelText and the detail to
 * valueText. invalidateAll marks 0x4, which makes the next pass write both texts. The switch is
 * handed to the superclass, and no value is bound to it here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class SwitchItemBinding2 extends SwitchItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The switch has an id and takes slot 3 of four. The root and the two texts come from tags
        // as slots 0 to 2.
        sViewsWithIds.put(R.id.inner_switch, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final TextView labelText;
    public final TextView valueText;

    public SwitchItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots are allocated: the three tagged views and the one view with an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SwitchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Switch) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs mid-pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String summary = this.summary;
        String detail = this.detail;
        // The 0x5 mask means the summary changed or a full pass is due. After setDetail alone the
        // flags are 0x2, so labelText is skipped and only valueText is written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, summary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, detail);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is outside both variable bits, and both the 0x5 and 0x6 masks include it, so
                // a full pass writes both texts.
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
    public void setSummary(String Summary) {
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 35, and setDetail uses 27; these match the ids setVariable dispatches on.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setDetail(String Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-String value throws ClassCastException at the cast. An unknown id returns false.
        if (35 == variableId) {
            setSummary((String) variable);
        }
        else if (27 == variableId) {
            setDetail((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
