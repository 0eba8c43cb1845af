/*
 * Binds one schedule row. A name, a time text and one further text are filled from three string
 * variables, and two views get backgrounds chosen by comparing two string resources. setTitle,
 * setDescription and setSubtitle mark bits 0x1, 0x2 and 0x4, and invalidateAll marks 0x8.
 * executeBindings clears the flags under the lock and writes only the views those bits cover. The
 * delete button and the seven day texts go to the superclass, and six tagged views are kept here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class ScheduleItemBinding extends DetailItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids take slots 6 to 13. The six tagged views, which are bound from data, take
        // slots 0 to 5.
        sViewsWithIds.put(R.id.mondayText, 6);
        sViewsWithIds.put(R.id.tuesdayText, 7);
        sViewsWithIds.put(R.id.wednesdayText, 8);
        sViewsWithIds.put(R.id.thursdayText, 9);
        sViewsWithIds.put(R.id.fridayText, 10);
        sViewsWithIds.put(R.id.saturdayText, 11);
        sViewsWithIds.put(R.id.sundayText, 12);
        sViewsWithIds.put(R.id.deleteButton, 13);
    }
    /**
     * Bits: 0x1 means the title changed, 0x2 the description, 0x4 the subtitle and 0x8 a full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView mondayButton;
    public final TextView saturdayText;
    public final TextView sundayButton;
    public final TextView timeText;

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The day texts go to the superclass in alphabetical order of day name, which is why their
        // slots read 10, 6, 11, 12, 9, 7, 8. Arguments match by position, so swapping two
        // TextViews still compiles.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.mondayButton = (TextView) bindings[2];
        this.mondayButton.setTag(null);
        // The field saturdayText here is the tagged view in slot 3. It is not the slot 11 view
        // that carries the saturdayText id.
        this.saturdayText = (TextView) bindings[3];
        this.saturdayText.setTag(null);
        this.sundayButton = (TextView) bindings[4];
        this.sundayButton.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared atomically, so a change made during the pass triggers
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String description = this.description;
        String subtitle = this.subtitle;
        String title = this.title;
        if ((dirtyFlags & 0x8L) != 0) {
            // record whether the application label is the viewer app name
            dirtyFlags |= sundayButton.getResources().getString(R.string.applicationLabel)
                    .equals(sundayButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x80L : 0x40L;
            dirtyFlags |= mondayButton.getResources().getString(R.string.applicationLabel)
                    .equals(mondayButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x20L : 0x10L;
        }
        // The 0x9 mask means the title changed or a full pass is due. After setTitle alone the
        // flags are 0x1, so only nameText is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, title);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The backgrounds depend only on resources, so they are set on a full pass. Equal
            // strings pick btn_schedule_on_off; otherwise btn_schedule_on_off_ccv is used.
            this.mondayButton.setBackground(mondayButton.getResources().getString(R.string.applicationLabel)
                    .equals(mondayButton.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? AppCompatResources.getDrawable(this.mondayButton.getContext(), R.drawable.btn_schedule_on_off)
                    : AppCompatResources.getDrawable(this.mondayButton.getContext(), R.drawable.btn_schedule_on_off_ccv));
            this.sundayButton.setBackground(sundayButton.getResources().getString(R.string.applicationLabel)
                    .equals(sundayButton.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? AppCompatResources.getDrawable(this.sundayButton.getContext(), R.drawable.btn_schedule_on_off)
                    : AppCompatResources.getDrawable(this.sundayButton.getContext(), R.drawable.btn_schedule_on_off_ccv));
        }
        // The 0xc mask means the subtitle changed or a full pass is due; the subtitle goes to the
        // view held here as saturdayText.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.saturdayText, subtitle);
        }
        // The 0xa mask means the description changed or a full pass is due; the description goes
        // to timeText.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, description);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 17. setSubtitle uses 50 and setTitle uses 58, the same ids setVariable
        // dispatches on.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-String value throws ClassCastException at the cast. Any other id returns false.
        if (17 == variableId) {
            setDescription((String) variable);
        }
        else if (50 == variableId) {
            setSubtitle((String) variable);
        }
        else if (58 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
