/*
 * Binds a calendar pager layout. The constructor maps seven views from the root, clears their tags
 * and schedules a full rebind. Changes are tracked as bits in dirtyFlags: setName sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the object lock,
 * reapplies the colors only on a full rebind, and updates the name text when either bit is set.
 * Callers supply the name through setName or through setVariable with id 12, and requestRebind
 * schedules the pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.primeapp.cloudcamera.R;

public class CalendarBinding extends PagerBinding {

    /**
     * Maps layout view ids to slots in the bindings array for views found by id; it is filled in
     * the static block.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces the value with
     * 0x2.
     */
    public long dirtyFlags = -1L;

    public CalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, because the private constructor reads indices 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, CalendarBinding.viewIdMap));
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts pairs each slot with the type the superclass expects; for example
        // slot 0 is the ConstraintLayout and slot 6 is the ViewPager2.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (ImageButton) bindings[5],
                (ImageButton) bindings[4],
                (ImageButton) bindings[2],
                (ViewPager2) bindings[6],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[3]);
        this.firstView.setTag(null);
        this.nextButton.setTag(null);
        this.previousMonthButton.setTag(null);
        this.container.setTag(null);
        this.counterView.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from its
        // view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String mTitle;
        // Taking and zeroing the flags in one locked step means a setter that runs during the pass
        // sets fresh bits and requests another rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        mTitle = this.name;
        // Bit 0x2 is set only by invalidateAll, so the color work below runs on a full rebind and
        // not on a name change alone.
        long rootDirtyFlags = dirtyFlags & 2L;
        // records which app label is active; only the low bits are read below
        if (rootDirtyFlags != 0L) {
            if (rootDirtyFlags != 0L) {
                dirtyFlags |= this.firstView.getResources().getString(R.string.applicationLabel)
                        .equals(this.firstView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 8L : 4L;
            }
            if ((dirtyFlags & 2L) != 0L) {
                dirtyFlags |= this.previousMonthButton.getResources().getString(R.string.applicationLabel)
                        .equals(this.previousMonthButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 128L : 64L;
            }
            if ((dirtyFlags & 2L) != 0L) {
                dirtyFlags |= this.nextButton.getResources().getString(R.string.applicationLabel)
                        .equals(this.nextButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 32L : 16L;
            }
        }
        // Either bit 0x1 from setName or 0x2 from a full rebind refreshes the text; for example, a
        // setName after the first pass leaves only 0x1, so only the counterView text is set.
        long titleDirtyFlags = 3L & dirtyFlags;
        if ((dirtyFlags & 2L) != 0L) {
            TextView firstView = this.firstView;
            // equals compares the two label strings by content, which picks the theme color over the
            // ccv color when both labels match.
            int backgroundColor = firstView.getResources().getString(R.string.applicationLabel)
                    .equals(this.firstView.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.firstView, R.color.theme_color)
                    : ViewDataBinding.getColorFromResource(this.firstView, R.color.theme_color_ccv);
            firstView.setBackground(new ColorDrawable(backgroundColor));
            // Image tint lists need API 21 or later, so on older builds only the background color
            // changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ImageButton nextButton = this.nextButton;
                nextButton.setImageTintList(ColorStateList.valueOf(nextButton.getResources().getString(R.string.applicationLabel)
                        .equals(this.nextButton.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.nextButton, R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.nextButton, R.color.theme_color_ccv)));
                ImageButton previousMonthButton = this.previousMonthButton;
                previousMonthButton.setImageTintList(ColorStateList.valueOf(previousMonthButton.getResources().getString(R.string.applicationLabel)
                        .equals(this.previousMonthButton.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? ViewDataBinding.getColorFromResource(this.previousMonthButton, R.color.theme_color)
                        : ViewDataBinding.getColorFromResource(this.previousMonthButton, R.color.theme_color_ccv)));
            }
        }
        if (titleDirtyFlags != 0L) {
            // The name is shown in counterView, not in firstView.
            TextViewBindingAdapter.setText(counterView, mTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, reading it under the same lock the
        // setters use.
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
            // This assigns the value rather than ORing it, which drops a pending 0x1; the text
            // check in executeBindings also accepts 0x2, so the name is still shown.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setName(@Nullable String argName) {
        // The name goes into the name field, the one read by executeBindings.
        this.name = argName;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the same id that setVariable routes to setName.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observed fields exist to
        // react to.
        return false;
    }

    static {
        // btnHomeAsUp goes to slot 5 and calendarMonthly to slot 6, matching the ImageButton and
        // ViewPager2 casts for those indices.
        viewIdMap = new SparseIntArray();
        CalendarBinding.viewIdMap.put(R.id.btnHomeAsUp, 5);
        CalendarBinding.viewIdMap.put(R.id.calendarMonthly, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 12, so the caller can tell the variable is not part
        // of this layout.
        boolean variableSet = true;
        if (12 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
