/*
 * Fills two text views of a search layout from three int variables through formatted string
 * resources. Each setter stores its value, sets its own dirty bit (setMinute 0x1, setHour 0x2,
 * setMode 0x4) and requests a rebind; invalidateAll sets 0x8. executeBindings rebuilds hintText
 * from the values stored by setMinute and setMode, and captionText from the value stored by
 * setHour. Each text is rebuilt only when a bit it depends on is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchBinding extends AutoCompleteBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Views found by ID fill slots 3 to 7. Slots 0 to 2 are the root layout and the two text
        // views written in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_search_word, 3);
        sViewsWithIds.put(R.id.btnDeleteText, 4);
        sViewsWithIds.put(R.id.spcDevices, 5);
        sViewsWithIds.put(R.id.listSearchTag, 6);
        sViewsWithIds.put(R.id.btnSearchWord, 7);
    }
    
    public long mDirtyFlags;
    
    public SearchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, SearchBinding.sViewsWithIds));
    }
    
    private SearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // Eight slots go to the base constructor in its own parameter order, so array index and
        // position differ; slot 4 comes first, for example.
        super(bindingComponent, root, 0, (View) mapBindings[4], (MaterialButton) mapBindings[7], (AppCompatAutoCompleteTextView) mapBindings[3], (RecyclerView) mapBindings[6], (ConstraintLayout) mapBindings[0], (Space) mapBindings[5], (TextView) mapBindings[1], (TextView) mapBindings[2]);
        this.mDirtyFlags = -1;
        this.contentLayout.setTag((Object) null);
        this.captionText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final int modeValue = this.modeValue;
        final int hourValue = this.hourValue;
        final int minuteValue = this.minuteValue;
        String string = null;
        String string2 = null;
        // 0xD is 0x1|0x4|0x8. For example, after only setHour(3) the snapshot is 0x2, which fails
        // this test but passes the 0xA test below, so only the caption is rebuilt, with 3.
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // Formats with modeValue as the first argument and minuteValue as the second. When
            // this branch is skipped, string stays null, but the matching setText below is skipped
            // as well.
            string = getRoot().getContext().getString(R.string.search_tag_count, new Object[] {modeValue, minuteValue});
        }
        // 0xA is 0x2|0x8, so the caption depends only on the value stored by setHour.
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            string2 = getRoot().getContext().getString(R.string.search_device_count, new Object[] {hourValue});
        }
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            TextViewBindingAdapter.setText(this.captionText, string2);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            TextViewBindingAdapter.setText(this.hintText, string);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int i, final Object o, final int j) {
        return false;
    }
    
    @Override
    public void setHour(final int hourValue) {
        this.hourValue = hourValue;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
    
    @Override
    public void setMinute(final int modeValue) {
        this.modeValue = modeValue;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(54);
        this.requestRebind();
    }
    
    @Override
    public void setMode(final int minuteValue) {
        this.minuteValue = minuteValue;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHour(safeUnbox((Integer) variable));
        }
        else if (54 == variableId) {
            setMinute(safeUnbox((Integer) variable));
        }
        else if (55 == variableId) {
            setMode(safeUnbox((Integer) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
