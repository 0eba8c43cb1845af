/*
 * Binds a notification settings screen. It has a LinearLayout, title and subtitle text views, and
 * four included switch rows built from item_preference_icon_switch. The root bit 0x10, set by
 * invalidateAll, drives this binding's own work: executeBindings sets the mail and mobile strings
 * on the rows through StringBuilders, colors the two text views, and then runs each row's
 * bindings. Bits 0x1 to 0x8 record a field-0 change in a row. Because invalidateAll and
 * hasPendingBindings call into every row without a null check, all four rows must be present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import app.util.StringBuilders;

public class NotificationSettingsBinding extends QuadItemBinding {

    /**
     * Describes which slots hold included layouts; it is filled in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // views
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    public long dirtyFlags = -1L;

    public NotificationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 2 hold the container and the two text views, and 3 to 6 hold the
        // included rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                NotificationSettingsBinding.includedLayouts, null));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 gives one observed slot per row, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4,
                (SwitchTextBinding) bindings[4],
                (SwitchTextBinding) bindings[3],
                (SwitchTextBinding) bindings[6],
                (SwitchTextBinding) bindings[5]);
        // setContainedBinding links the row to this binding, so a rebind the row requests is
        // passed up to this binding.
        ViewDataBinding itemOne = this.itemOne;
        if (itemOne != null) {
            setContainedBinding(itemOne);
        }
        ViewDataBinding itemTwo = this.itemTwo;
        if (itemTwo != null) {
            setContainedBinding(itemTwo);
        }
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        ViewDataBinding itemThree = this.itemThree;
        if (itemThree != null) {
            setContainedBinding(itemThree);
        }
        ViewDataBinding itemFour = this.itemFour;
        if (itemFour != null) {
            setContainedBinding(itemFour);
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long rootDirtyFlags = dirtyFlags & 0x10L;
        // records which app label is active; only the 0x10 bit is read below
        if (rootDirtyFlags != 0L) {
            if (rootDirtyFlags != 0L) {
                dirtyFlags |= titleText.getResources().getString(R.string.applicationLabel)
                        .equals(titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 256L : 128L;
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                dirtyFlags |= subtitleText.getResources().getString(R.string.applicationLabel)
                        .equals(subtitleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 64L : 32L;
            }
        }
        // Row strings and text colors are set only when 0x10 is present; the row bits 0x1 to 0x8
        // on their own skip this block and reach only the executeBindingsOn calls.
        if ((dirtyFlags & 0x10L) != 0L) {
            SwitchTextBinding itemOne = this.itemOne;
            // Rows one and three both get the mail string, and rows two and four get the mobile
            // string.
            StringBuilders.setStringResource(getRoot(), R.string.pelvavio_visitors_notification_mail, itemOne);
            SwitchTextBinding itemTwo = this.itemTwo;
            StringBuilders.setStringResource(getRoot(), R.string.pelvavio_visitors_notification_mobile, itemTwo);
            TextView titleText = this.titleText;
            // The pressed color is chosen only when both strings are equal.
            titleText.setTextColor(titleText.getResources().getString(R.string.applicationLabel)
                    .equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.titleText, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.titleText, R.color.theme_color_ccv));
            TextView subtitleText = this.subtitleText;
            subtitleText.setTextColor(subtitleText.getResources().getString(R.string.applicationLabel)
                    .equals(this.subtitleText.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.theme_color_ccv));
            SwitchTextBinding itemThree = this.itemThree;
            StringBuilders.setStringResource(getRoot(), R.string.pelvavio_visitors_notification_mail, itemThree);
            SwitchTextBinding itemFour = this.itemFour;
            StringBuilders.setStringResource(getRoot(), R.string.pelvavio_visitors_notification_mobile, itemFour);
        }
        // Each row's pending bindings run after this binding's own work, whether or not a bit was
        // set here.
        executeBindingsOn(this.itemTwo);
        executeBindingsOn(this.itemOne);
        executeBindingsOn(this.itemFour);
        executeBindingsOn(this.itemThree);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock; then each row is asked in
        // turn, and any pending row makes this binding pending.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x10 and also invalidates every row, so the next pass refreshes
            // both this layout and each row.
            dirtyFlags = 0x10L;
        }
        itemTwo.invalidateAll();
        itemOne.invalidateAll();
        itemFour.invalidateAll();
        itemThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // localFieldId picks the row; each handler marks its own bit only for field id 0 and
        // returns whether it did.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTwoObservableIntFlag((SwitchTextBinding) object, fieldId);
            case 1 :
                return onChangeItemOneObservableIntFlag((SwitchTextBinding) object, fieldId);
            case 2 :
                return onChangeItemFourObservableIntFlag((SwitchTextBinding) object, fieldId);
            case 3 :
                return onChangeItemThreeObservableIntFlag((SwitchTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemOneObservableIntFlag(@NonNull SwitchTextBinding itemOne,
                                                     int fieldId) {
        // Only field id 0 counts. For example, itemOne changing field 0 sets 0x2, which is outside
        // the 0x10 mask, so the next pass only reruns the rows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTwoObservableIntFlag(@NonNull SwitchTextBinding itemTwo,
                                                     int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemThreeObservableIntFlag(@NonNull SwitchTextBinding itemThree,
                                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFourObservableIntFlag(@NonNull SwitchTextBinding itemFour,
                                                      int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    static {
        // Seven slots; setIncludes(0, ...) places the four includes under slot 0, with the rows in
        // slots 3 to 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        NotificationSettingsBinding.includedLayouts.setIncludes(0, new String[] {
                        "item_preference_icon_switch",
                        "item_preference_icon_switch",
                        "item_preference_icon_switch",
                        "item_preference_icon_switch"
                },
                new int[] {3, 4, 5, 6},
                new int[] {
                        R.layout.item_preference_icon_switch,
                        R.layout.item_preference_icon_switch,
                        R.layout.item_preference_icon_switch,
                        R.layout.item_preference_icon_switch
                });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
