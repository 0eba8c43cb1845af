/*
 * Binds a device list row: four bound text fields plus a thumbnail image, a progress bar and a
 * status text. Each setter stores its string in one of the superclass text fields, sets its own
 * dirty bit (date 0x1, duration 0x2, time 0x4, title 0x8) and requests a rebind. invalidateAll
 * sets 0x10. executeBindings takes and clears the flags under lock and updates each view when its
 * own bit or 0x10 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class DeviceItemBinding extends ThumbnailBinding {

    /**
     * Gives slots 5 to 7 to the status text, the thumbnail and the progress view, which are found
     * by id.
     */
    public static final SparseIntArray viewIdMap;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching indices 0 through 7 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, viewIdMap));
    }

    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[6],
                (ProgressBar) bindings[7],
                (TextView) bindings[5]);
        // Tags are cleared only on the four bound text views and on the root layout.
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.durationView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String mDate;
        String mDuration;
        String mTime;
        String mTitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The date is held in secondText and the duration in fourthText, and executeBindings and the
        // setters must pair up the same fields.
        mDate = this.secondText;
        mDuration = this.fourthText;
        mTime = this.thirdText;
        mTitle = this.firstText;
        // Each view's mask pairs its setter's bit with the full-rebind bit 0x10, so 0x18 is 0x8
        // plus 0x10. For example, setTime alone leaves 0x4, which passes only the 0x14 check.
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(titleView, mTitle);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(dateView, mDate);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(timeView, mTime);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(durationView, mDuration);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so all four texts are refreshed on
            // the next pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String argTitle) {
        // The title is stored in firstText, the field read into mTitle.
        this.firstText = argTitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Each property id in the setters matches the id setVariable uses for the same setter: 19
        // title, 22 date, 23 time, 47 duration.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setDate(@Nullable String argDate) {
        this.secondText = argDate;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setTime(@Nullable String argTime) {
        this.thirdText = argTime;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setDuration(@Nullable String argDuration) {
        this.fourthText = argDuration;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        DeviceItemBinding.viewIdMap.put(R.id.status_text, 5);
        DeviceItemBinding.viewIdMap.put(R.id.deviceThumbnail, 6);
        DeviceItemBinding.viewIdMap.put(R.id.image_progress, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setTitle((String) variable);
        }
        else if (22 == variableId) {
            setDate((String) variable);
        }
        else if (23 == variableId) {
            setTime((String) variable);
        }
        else if (47 == variableId) {
            setDuration((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
