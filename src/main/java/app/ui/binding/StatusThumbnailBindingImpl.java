/*
 * Binds one string, set through setName, into the nameText view of a thumbnail row. mapBindings
 * resolves some views through viewIdMap and the rest through binding tags. setName and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings then clears the mask
 * and writes the text if either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusThumbnailBindingImpl extends StatusThumbnailBinding {

    /**
     * Maps view ids to array slots 2, 3 and 4 for mapBindings. Slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.status_text, 2);
        viewIdMap.put(R.id.deviceThumbnail, 3);
        viewIdMap.put(R.id.image_progress, 4);
    }

    public StatusThumbnailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: root layout, name text, status text, thumbnail and progress bar, in the
        // order the private constructor casts them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private StatusThumbnailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 1 becomes nameText and slot 2, mapped from the status_text id, becomes
        // statusText, so the bound text lands in the slot 1 view.
        super(bindingComponent, view, 0, (TextView) objects[1], (ImageView) objects[3], (ProgressBar) objects[4], (TextView) objects[2]);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String statusMessage = this.statusMessage;
        // 3 covers bit 1 from setName and bit 2 from invalidateAll. For example, setName alone
        // leaves mask 1, and 1 & 3 is 1, so the text is rewritten.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, statusMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setName(String statusMessage) {
        this.statusMessage = statusMessage;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 23 is the id that setName announces. Other ids return false.
        if (23 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
