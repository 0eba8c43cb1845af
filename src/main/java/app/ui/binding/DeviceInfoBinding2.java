/*
 * Binds a scrolling device-information settings screen: a ScrollView root holds a LinearLayout
 * into which 21 preference row layouts are included. Four of those rows are category headers kept
 * in this class, and the other seventeen are held by the SettingsBinding superclass. The
 * constructor maps the 23 view slots, registers each non-null included binding as nested, and
 * calls invalidateAll. That sets the one bit that makes executeBindings write the fixed titles and
 * value texts from string resources. The dirtyFlags bit mask is shared by onFieldChange,
 * invalidateAll, hasPendingBindings and executeBindings, and those methods touch it only while
 * holding this object's lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import app.util.StringBuilders;

/**
 * Each of its four own TextBinding fields is one of the item_preference_category includes, at
 * slots 2, 4, 13 and 19; the remaining nested row bindings come through the superclass
 * constructor.
 */
public class DeviceInfoBinding2 extends SettingsBinding {
    /**
     * Built once in the static block and passed to mapBindings, so every instance resolves the
     * same include table.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Bits 0 through 16 are set by onFieldChange, one per local field id, and bit 17 (131072) is
     * set by invalidateAll; executeBindings reads and clears the whole mask in one locked step.
     */
    public long dirtyFlags;
    /**
     * Slot 0 of the mapped bindings, the layout root.
     */
    public final ScrollView scrollView;
    /**
     * Slot 1, the container that setIncludes names as the parent of every included row.
     */
    public final LinearLayout linearLayout;
    /**
     * Category header at slot 2, the first include; it is given a title from resources.
     */
    public final TextBinding shareDeviceName;
    /**
     * Category header at slot 4; executeBindings sets its text to null, so it shows no title.
     */
    public final TextBinding secondaryPreference;
    /**
     * Category header at slot 13; it is also given a null text.
     */
    public final TextBinding tertiaryPreference;
    /**
     * Category header at slot 19, titled from resources.
     */
    public final TextBinding associatedTag;

    @Override
    public void executeBindings() {
        // A local copy of the mask taken under the lock, so a change that lands while views are
        // being written sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 17 leads into this block, and that bit is set by invalidateAll. For example,
        // after construction the mask is 131072, so 131072 & 131072 is non-zero and every text is
        // written; a later call with a mask of 0 skips the block and only runs the children.
        if ((dirtyFlags & 131072) != 0) {
            // Titles go through the StringBuilders helper with the root view, which supplies the
            // context for resolving the resource id; rows that use setFirstText or setText get a
            // string already resolved from the root's Resources.
            StringBuilders.setPreferenceTitle(getRoot(), R.string.device_setting_pocket2_battery_title, this.buttonOne);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.device_setting_pocket2_bluetooth_title, this.buttonTwo);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.camera_footer_device_info_camera_setting, this.buttonThree);
            this.switchView.setFirstText(getRoot().getResources().getString(R.string.common_contract_plan));
            this.radioGroup.setFirstText(getRoot().getResources().getString(R.string.common_firmware));
            StringBuilders.setPreferenceTitle(getRoot(), R.string.common_model, this.buttonFour);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.device_setting_owner, this.buttonSix);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.common_serial, this.buttonSeven);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.device_setting_pocket2_gps_title, this.buttonEight);
            this.shareDeviceName.setText(getRoot().getResources().getString(R.string.camera_footer_share_device_name));
            // Both untitled headers are cleared here on each full invalidation, so any text set on
            // them elsewhere is replaced with null at that point.
            this.secondaryPreference.setText(null);
            this.tertiaryPreference.setText(null);
            this.associatedTag.setText(getRoot().getResources().getString(R.string.camera_footer_device_info_associated_tag));
            this.inputLayout.setText(getRoot().getResources().getString(R.string.camera_setting_wifi_resetting_and_so_on));
            StringBuilders.setPreferenceTitle(getRoot(), R.string.camera_footer_device_info_notification_setting, this.buttonNine);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.common_inquiry, this.buttonTen);
            // These four rows (buttonTen, buttonEleven, buttonTwelve and buttonFourteen) get the
            // same value text besides their title; the other rows get a title only.
            this.buttonTen.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
            StringBuilders.setPreferenceTitle(getRoot(), R.string.device_setting_share, this.buttonEleven);
            this.buttonEleven.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
            StringBuilders.setPreferenceTitle(getRoot(), R.string.camera_footer_device_info_tag_attach_remove, this.buttonTwelve);
            this.buttonTwelve.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
            StringBuilders.setPreferenceTitle(getRoot(), R.string.camera_footer_device_info_timer_setting, this.buttonThirteen);
            StringBuilders.setPreferenceTitle(getRoot(), R.string.camera_footer_device_info_resetting_wifi, this.buttonFourteen);
            this.buttonFourteen.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
        }
        // Children run after this binding's own writes and whether or not any bit was set, so each
        // nested row still flushes its own pending changes when the parent mask was empty.
        executeBindingsOn(shareDeviceName);
        executeBindingsOn(buttonFive);
        executeBindingsOn(secondaryPreference);
        executeBindingsOn(buttonSix);
        executeBindingsOn(buttonFour);
        executeBindingsOn(buttonSeven);
        executeBindingsOn(radioGroup);
        executeBindingsOn(switchView);
        executeBindingsOn(buttonOne);
        executeBindingsOn(buttonTwo);
        executeBindingsOn(buttonEight);
        executeBindingsOn(tertiaryPreference);
        executeBindingsOn(buttonThree);
        executeBindingsOn(buttonThirteen);
        executeBindingsOn(buttonNine);
        executeBindingsOn(buttonEleven);
        executeBindingsOn(buttonTen);
        executeBindingsOn(associatedTag);
        executeBindingsOn(buttonTwelve);
        executeBindingsOn(inputLayout);
        executeBindingsOn(buttonFourteen);
    }

    /**
     * Answers true if this binding has any bit set or any of the 21 nested bindings reports
     * pending work, checked in the same order executeBindings runs them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the mask is read under the lock; the child checks run outside it, and each
            // child does its own locking.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The chain stops at the first child that reports pending work, so later children are not
        // asked.
        if (this.shareDeviceName.hasPendingBindings()) {
            return true;
        } else if (this.buttonFive.hasPendingBindings()) {
            return true;
        } else if (this.secondaryPreference.hasPendingBindings()) {
            return true;
        } else if (this.buttonSix.hasPendingBindings()) {
            return true;
        } else if (this.buttonFour.hasPendingBindings()) {
            return true;
        } else if (this.buttonSeven.hasPendingBindings()) {
            return true;
        } else if (this.radioGroup.hasPendingBindings()) {
            return true;
        } else if (this.switchView.hasPendingBindings()) {
            return true;
        } else if (this.buttonOne.hasPendingBindings()) {
            return true;
        } else if (this.buttonTwo.hasPendingBindings()) {
            return true;
        } else if (this.buttonEight.hasPendingBindings()) {
            return true;
        } else if (this.tertiaryPreference.hasPendingBindings()) {
            return true;
        } else if (this.buttonThree.hasPendingBindings()) {
            return true;
        } else if (this.buttonThirteen.hasPendingBindings()) {
            return true;
        } else if (this.buttonNine.hasPendingBindings()) {
            return true;
        } else if (this.buttonEleven.hasPendingBindings()) {
            return true;
        } else if (this.buttonTen.hasPendingBindings()) {
            return true;
        } else if (this.associatedTag.hasPendingBindings()) {
            return true;
        } else if (this.buttonTwelve.hasPendingBindings()) {
            return true;
        } else if (this.inputLayout.hasPendingBindings()) {
            return true;
        } else if (this.buttonFourteen.hasPendingBindings()) {
            return true;
        } else {
            // Reached only when the mask is 0 and none of the 21 children reports pending work.
            return false;
        }
    }

    /**
     * Replaces the whole mask with bit 17 rather than OR-ing it in, then invalidates every nested
     * binding and asks for a rebind, so the next executeBindings rewrites all texts at this level
     * and below.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any bits 0 to 16 from onFieldChange are dropped here, leaving only bit 17.
            this.dirtyFlags = 131072;
        }
        this.shareDeviceName.invalidateAll();
        this.buttonFive.invalidateAll();
        this.secondaryPreference.invalidateAll();
        this.buttonSix.invalidateAll();
        this.buttonFour.invalidateAll();
        this.buttonSeven.invalidateAll();
        this.radioGroup.invalidateAll();
        this.switchView.invalidateAll();
        this.buttonOne.invalidateAll();
        this.buttonTwo.invalidateAll();
        this.buttonEight.invalidateAll();
        this.tertiaryPreference.invalidateAll();
        this.buttonThree.invalidateAll();
        this.buttonThirteen.invalidateAll();
        this.buttonNine.invalidateAll();
        this.buttonEleven.invalidateAll();
        this.buttonTen.invalidateAll();
        this.associatedTag.invalidateAll();
        this.buttonTwelve.invalidateAll();
        this.inputLayout.invalidateAll();
        this.buttonFourteen.invalidateAll();
        // requestRebind schedules the pass; executeBindings is not called synchronously here.
        requestRebind();
    }

    /**
     * Maps each local field id k from 0 to 16 to bit 1 << k in the mask, but only for fieldId 0.
     * For example, localFieldId 3 with fieldId 0 ORs in 8 and returns true. Any other fieldId, or
     * an id of 17 or more, returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A non-zero fieldId is rejected before the lock is taken, so it leaves the mask
                // untouched.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    // The bit is OR-ed in, so repeated changes before a rebind collapse into one
                    // set bit.
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 11:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            case 12:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
                return true;
            case 13:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8192;
                }
                return true;
            case 14:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16384;
                }
                return true;
            case 15:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32768;
                }
                return true;
            case 16:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 65536;
                }
                return true;
            default:
                return false;
        }
    }

    static {
        // 23 is the total number of binding slots: 0 for the ScrollView, 1 for the LinearLayout,
        // and 2 through 22 for the included rows; mapBindings is called with the same count.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts = layouts;
        // The three arrays are parallel and each holds 21 entries: the layout name, the target
        // slot and the layout resource for each row included inside slot 1. For example, the
        // seventh entry places item_preference_firmware_update at slot 8, which the private
        // constructor casts to TwoTextButtonBinding.
        layouts.setIncludes(1, new String[]{"item_preference_category", "item_preference_text", "item_preference_category", "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_firmware_update", "item_preference_multi_line_text", "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_category", "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_category", "item_preference_text", "item_preference_category", "item_preference_text"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22}, new int[]{R.layout.item_preference_category, R.layout.item_preference_text, R.layout.item_preference_category, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_firmware_update, R.layout.item_preference_multi_line_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_category, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_category, R.layout.item_preference_text, R.layout.item_preference_category, R.layout.item_preference_text});
    }

    public DeviceInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a 23-element array indexed by slot, which
        // the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, null));
    }

    private DeviceInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands seventeen slots to the superclass, out of slot order, together with the number 17.
        // That number matches the local field ids 0 to 16 that onFieldChange accepts. The slots
        // kept here, 2, 4, 13 and 19, are exactly the ones not passed.
        super(bindingComponent, root, 17, (PreferenceTextBinding) bindings[10], (PreferenceTextBinding) bindings[11], (PreferenceTextBinding) bindings[14], (DualTextBaseBinding) bindings[9], (TwoTextButtonBinding) bindings[8], (PreferenceTextBinding) bindings[6], (PreferenceTextBinding) bindings[3], (PreferenceTextBinding) bindings[5], (PreferenceTextBinding) bindings[7], (PreferenceTextBinding) bindings[12], (TextBinding) bindings[21], (PreferenceTextBinding) bindings[16], (PreferenceTextBinding) bindings[18], (PreferenceTextBinding) bindings[17], (PreferenceTextBinding) bindings[20], (PreferenceTextBinding) bindings[15], (PreferenceTextBinding) bindings[22]);
        // All bits are set until invalidateAll at the end of the constructor replaces the mask
        // with 131072.
        this.dirtyFlags = -1;
        // Reads a field the superclass constructor has already filled; registering it as a
        // contained binding ties the nested row's rebinds to this binding. Each registration below
        // is skipped when the slot came back null.
        ViewDataBinding buttonOneBinding = this.buttonOne;
        if (buttonOneBinding != null) {
            setContainedBinding(buttonOneBinding);
        }
        ViewDataBinding buttonTwoBinding = this.buttonTwo;
        if (buttonTwoBinding != null) {
            setContainedBinding(buttonTwoBinding);
        }
        ViewDataBinding buttonThreeBinding = this.buttonThree;
        if (buttonThreeBinding != null) {
            setContainedBinding(buttonThreeBinding);
        }
        ViewDataBinding switchViewBinding = this.switchView;
        if (switchViewBinding != null) {
            setContainedBinding(switchViewBinding);
        }
        ViewDataBinding radioGroupBinding = this.radioGroup;
        if (radioGroupBinding != null) {
            setContainedBinding(radioGroupBinding);
        }
        ViewDataBinding buttonFourBinding = this.buttonFour;
        if (buttonFourBinding != null) {
            setContainedBinding(buttonFourBinding);
        }
        ViewDataBinding buttonFiveBinding = this.buttonFive;
        if (buttonFiveBinding != null) {
            setContainedBinding(buttonFiveBinding);
        }
        ViewDataBinding buttonSixBinding = this.buttonSix;
        if (buttonSixBinding != null) {
            setContainedBinding(buttonSixBinding);
        }
        ViewDataBinding buttonSevenBinding = this.buttonSeven;
        if (buttonSevenBinding != null) {
            setContainedBinding(buttonSevenBinding);
        }
        ViewDataBinding buttonEightBinding = this.buttonEight;
        if (buttonEightBinding != null) {
            setContainedBinding(buttonEightBinding);
        }
        ScrollView scrollView = (ScrollView) bindings[0];
        this.scrollView = scrollView;
        // The tag is cleared once the view has been mapped, leaving it free for other uses.
        scrollView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.linearLayout = linearLayout;
        linearLayout.setTag(null);
        TextBinding shareDeviceNameBinding = (TextBinding) bindings[2];
        this.shareDeviceName = shareDeviceNameBinding;
        if (shareDeviceNameBinding != null) {
            setContainedBinding(shareDeviceNameBinding);
        }
        TextBinding secondaryPreferenceBinding = (TextBinding) bindings[4];
        this.secondaryPreference = secondaryPreferenceBinding;
        if (secondaryPreferenceBinding != null) {
            setContainedBinding(secondaryPreferenceBinding);
        }
        TextBinding tertiaryPreferenceBinding = (TextBinding) bindings[13];
        this.tertiaryPreference = tertiaryPreferenceBinding;
        if (tertiaryPreferenceBinding != null) {
            setContainedBinding(tertiaryPreferenceBinding);
        }
        TextBinding associatedTagBinding = (TextBinding) bindings[19];
        this.associatedTag = associatedTagBinding;
        if (associatedTagBinding != null) {
            setContainedBinding(associatedTagBinding);
        }
        ViewDataBinding inputLayoutBinding = this.inputLayout;
        if (inputLayoutBinding != null) {
            setContainedBinding(inputLayoutBinding);
        }
        ViewDataBinding buttonNineBinding = this.buttonNine;
        if (buttonNineBinding != null) {
            setContainedBinding(buttonNineBinding);
        }
        ViewDataBinding buttonTenBinding = this.buttonTen;
        if (buttonTenBinding != null) {
            setContainedBinding(buttonTenBinding);
        }
        ViewDataBinding buttonElevenBinding = this.buttonEleven;
        if (buttonElevenBinding != null) {
            setContainedBinding(buttonElevenBinding);
        }
        ViewDataBinding buttonTwelveBinding = this.buttonTwelve;
        if (buttonTwelveBinding != null) {
            setContainedBinding(buttonTwelveBinding);
        }
        ViewDataBinding buttonThirteenBinding = this.buttonThirteen;
        if (buttonThirteenBinding != null) {
            setContainedBinding(buttonThirteenBinding);
        }
        ViewDataBinding buttonFourteenBinding = this.buttonFourteen;
        if (buttonFourteenBinding != null) {
            setContainedBinding(buttonFourteenBinding);
        }
        // Tagging the root with this binding under R.id.dataBinding lets data binding look up this
        // binding from the root view later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field is assigned and every nested binding is registered, because
        // it calls invalidateAll on each of those fields.
        invalidateAll();
    }

    /**
     * Returning false tells the caller the variable id was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
