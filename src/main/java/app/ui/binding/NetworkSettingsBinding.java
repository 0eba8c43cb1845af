/*
 * Binds a network connection setup screen: twelve included child bindings (rows, labels and
 * two-button toggle groups), several plain views, and one title variable shown in countText. The
 * constructor maps 32 slots using the static include table and id map, links each included child
 * as contained, then calls invalidateAll. That sets bit 8192 and invalidates every child.
 * executeBindings applies resource labels and the button tint on 8192, applies the title on 4096
 * or 8192, and finally runs each child's pending bindings. Child change notifications set bits 1
 * to 2048, and setTitle sets 4096.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public class NetworkSettingsBinding extends ScreenBinding {
    /**
     * Says which slots are filled by included layouts and which layout each one uses, so
     * mapBindings can create the child bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16 to 31 for views located by id instead of by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 8192.
     */
    public long mDirtyFlags = -1L;

    public NetworkSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 32 is the number of slots, indices 0 to 31. It must match both the IncludedLayouts size
        // and the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private NetworkSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 12 matches the twelve cases in onFieldChange. Each cast fixes a slot's
        // type, so the include table below must give each slot a layout whose binding has that
        // type.
        super(bindingComponent, root, 12, (MaterialButton) bindings[3], (TwoTextRowBinding) bindings[14], (TwoTextRowBinding) bindings[15], (TwoTextRowBinding) bindings[13], (Group) bindings[26], (Group) bindings[18], (TwoTextRowBinding) bindings[11], (FrameLayout) bindings[0], (TextBinding) bindings[8], (TextBinding) bindings[4], (TextBinding) bindings[9], (TextView) bindings[21], (TextView) bindings[23], (View) bindings[24], (View) bindings[16], (View) bindings[29], (View) bindings[30], (View) bindings[28], (View) bindings[25], (View) bindings[27], (View) bindings[17], (View) bindings[20], (View) bindings[19], (ConstraintLayout) bindings[1], (ProgressBar) bindings[31], (TwoTextRowBinding) bindings[12], (ToggleGroupBaseBinding) bindings[5], (ToggleGroupBaseBinding) bindings[10], (TextView) bindings[2], (RecyclerView) bindings[22], (TextRowBaseBinding) bindings[7], (TextRowBaseBinding) bindings[6]);
        this.actionButton.setTag((Object) null);
        // setContainedBinding links the child to this binding, so a rebind request from the child
        // is passed up to this parent.
        if (this.firstItem != null) {
            setContainedBinding(this.firstItem);
        }
        if (this.secondItem != null) {
            setContainedBinding(this.secondItem);
        }
        if (this.thirdItem != null) {
            setContainedBinding(this.thirdItem);
        }
        if (this.statusItem != null) {
            setContainedBinding(this.statusItem);
        }
        this.container.setTag((Object) null);
        if (this.firstLabel != null) {
            setContainedBinding(this.firstLabel);
        }
        if (this.secondLabel != null) {
            setContainedBinding(this.secondLabel);
        }
        if (this.thirdLabel != null) {
            setContainedBinding(this.thirdLabel);
        }
        this.rootLayout.setTag((Object) null);
        if (this.footerItem != null) {
            setContainedBinding(this.footerItem);
        }
        if (this.firstProgress != null) {
            setContainedBinding(this.firstProgress);
        }
        if (this.secondProgress != null) {
            setContainedBinding(this.secondProgress);
        }
        this.countText.setTag((Object) null);
        if (this.firstListItem != null) {
            setContainedBinding(this.firstListItem);
        }
        if (this.secondListItem != null) {
            setContainedBinding(this.secondListItem);
        }
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        // Runs last because it calls invalidateAll on every child field assigned above.
        invalidateAll();
    }

    static {
        // Sized to the 32 slots. setIncludes(1, …) places the included layouts under slot 1 and
        // pairs each name, slot and layout id by position. For example, slots 5 and 10 get
        // item_preference_toggle_group_2item, matching the ToggleGroupBaseBinding casts at
        // bindings[5] and bindings[10]. Slots 4, 8 and 9 are categories cast to TextBinding, and
        // slots 11 to 15 are detail rows cast to TwoTextRowBinding.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_preference_category", "item_preference_toggle_group_2item", "item_preference_text_large", "item_preference_text_large", "item_preference_category", "item_preference_category", "item_preference_toggle_group_2item", "item_preference_text_detail_clickable", "item_preference_text_detail_clickable", "item_preference_text_detail_clickable", "item_preference_text_detail_clickable", "item_preference_text_detail_clickable"}, new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, new int[]{R.layout.item_preference_category, R.layout.item_preference_toggle_group_2item, R.layout.item_preference_text_large, R.layout.item_preference_text_large, R.layout.item_preference_category, R.layout.item_preference_category, R.layout.item_preference_toggle_group_2item, R.layout.item_preference_text_detail_clickable, R.layout.item_preference_text_detail_clickable, R.layout.item_preference_text_detail_clickable, R.layout.item_preference_text_detail_clickable, R.layout.item_preference_text_detail_clickable});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.lineDeviceName, 16);
        sViewsWithIds.put(R.id.lineSwNetwork, 17);
        sViewsWithIds.put(R.id.groupWifi, 18);
        sViewsWithIds.put(R.id.lineWifiSsid, 19);
        sViewsWithIds.put(R.id.lineWifiPassword, 20);
        sViewsWithIds.put(R.id.lblMacAddress, 21);
        sViewsWithIds.put(R.id.wifiAccessPoints, 22);
        sViewsWithIds.put(R.id.lblSelectWifi, 23);
        sViewsWithIds.put(R.id.lineAccessPoints, 24);
        sViewsWithIds.put(R.id.lineIpAddress, 25);
        sViewsWithIds.put(R.id.groupStaticIp, 26);
        sViewsWithIds.put(R.id.lineSubnetMask, 27);
        sViewsWithIds.put(R.id.lineGateway, 28);
        sViewsWithIds.put(R.id.lineDns, 29);
        sViewsWithIds.put(R.id.lineDns2, 30);
        sViewsWithIds.put(R.id.progressSetUpConnection, 31);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title is read from the field setTitle writes, after the flags were taken.
        String title = this.title;
        // j is nonzero only after invalidateAll, since nothing else sets bit 8192.
        long j = dirtyFlags & 8192;
        if (j != 0) {
            boolean pelvavio = false;
            // Inside this block j is nonzero, so this test always passes.
            if (!(j == 0 || j == 0)) {
                // The two strings are compared by content.
                if (this.actionButton.getResources().getString(R.string.applicationLabel).equals(this.actionButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    pelvavio = true;
                }
                // Records the comparison result in the local flag copy as bit 32768 when the
                // strings match, otherwise 16384.
                dirtyFlags |= pelvavio ? 32768 : 16384;
            }
            if ((dirtyFlags & 8192) != 0) {
                // setBackgroundTintList exists only from API 21, so older devices keep the
                // button's default tint.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // The tint is btn_green when applicationLabel has the same text as
                    // app_name_pelvavio_viewer, otherwise btn_blue_ccv.
                    this.actionButton.setBackgroundTintList(ColorStateList.valueOf(getColorFromResource(this.actionButton, this.actionButton.getResources().getString(R.string.applicationLabel).equals(this.actionButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.btn_green : R.color.btn_blue_ccv)));
                }
                // These labels come only from resources, so they are pushed into the children just
                // on a full invalidation, never on a title-only change.
                this.firstItem.setSecondText(getRoot().getResources().getString(R.string.common_dns_primary));
                this.secondItem.setSecondText(getRoot().getResources().getString(R.string.common_dns_secondary));
                this.thirdItem.setSecondText(getRoot().getResources().getString(R.string.common_gateway));
                this.statusItem.setSecondText(getRoot().getResources().getString(R.string.common_ip_address));
                this.firstLabel.setText(getRoot().getResources().getString(R.string.common_wifi_access_point));
                this.secondLabel.setText(getRoot().getResources().getString(R.string.camera_diagnosis_camera_name));
                this.thirdLabel.setText(getRoot().getResources().getString(R.string.common_protocol));
                this.footerItem.setSecondText(getRoot().getResources().getString(R.string.common_sub_netmask));
                // Each toggle group receives two button labels and an info text.
                this.firstProgress.setFirstButtonLabel(getRoot().getResources().getString(R.string.common_wifi));
                this.firstProgress.setSecondButtonLabel(getRoot().getResources().getString(R.string.common_lan));
                this.firstProgress.setInfoText(getRoot().getResources().getString(R.string.common_network));
                this.secondProgress.setFirstButtonLabel(getRoot().getResources().getString(R.string.common_dhcp));
                this.secondProgress.setSecondButtonLabel(getRoot().getResources().getString(R.string.common_static_ip_address));
                this.secondProgress.setInfoText(getRoot().getResources().getString(R.string.common_protocol));
                this.firstListItem.setPrimaryText(getRoot().getResources().getString(R.string.common_password));
                this.secondListItem.setPrimaryText(getRoot().getResources().getString(R.string.camera_diagnosis_wifi_ssid));
            }
        }
        // 12288 is 4096 | 8192. After setTitle alone, 4096 & 12288 is nonzero, so countText
        // updates while the label block above is skipped.
        if ((dirtyFlags & 12288) != 0) {
            TextViewBindingAdapter.setText(this.countText, title);
        }
        // Runs after the setters above, so each child applies the values just pushed into it
        // within this same pass rather than waiting for another frame.
        executeBindingsOn(this.secondLabel);
        executeBindingsOn(this.firstProgress);
        executeBindingsOn(this.secondListItem);
        executeBindingsOn(this.firstListItem);
        executeBindingsOn(this.firstLabel);
        executeBindingsOn(this.thirdLabel);
        executeBindingsOn(this.secondProgress);
        executeBindingsOn(this.statusItem);
        executeBindingsOn(this.footerItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any child-change bits still pending are dropped and only
            // the full-refresh bit remains.
            this.mDirtyFlags = 8192L;
        }
        // Each child gets its own full pass the next time executeBindingsOn runs on it.
        this.secondLabel.invalidateAll();
        this.firstProgress.invalidateAll();
        this.secondListItem.invalidateAll();
        this.firstListItem.invalidateAll();
        this.firstLabel.invalidateAll();
        this.thirdLabel.invalidateAll();
        this.secondProgress.invalidateAll();
        this.statusItem.invalidateAll();
        this.footerItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        // Schedules executeBindings; the flags set above decide what it does.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding counts as pending if its own flags are nonzero or if any child is pending.
        // The order of the checks only affects which one returns first.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.secondLabel.hasPendingBindings()) {
            return true;
        }
        if (this.firstProgress.hasPendingBindings()) {
            return true;
        }
        if (this.secondListItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstListItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstLabel.hasPendingBindings()) {
            return true;
        }
        if (this.thirdLabel.hasPendingBindings()) {
            return true;
        }
        if (this.secondProgress.hasPendingBindings()) {
            return true;
        }
        if (this.statusItem.hasPendingBindings()) {
            return true;
        }
        if (this.footerItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed slot n sets dirty bit 1 << n. For example, case 8, the first toggle group, sets
        // 256, and case 11 sets 2048. Any unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeFirstTextRow((TextRowBaseBinding) object, fieldId);
            case 1:
                return onChangeSecondTextRow((TextRowBaseBinding) object, fieldId);
            case 2:
                return onChangeFirstTwoTextRow((TwoTextRowBinding) object, fieldId);
            case 3:
                return onChangeSecondTwoTextRow((TwoTextRowBinding) object, fieldId);
            case 4:
                return onChangeFirstText((TextBinding) object, fieldId);
            case 5:
                return onChangeSecondText((TextBinding) object, fieldId);
            case 6:
                return onChangeThirdTwoTextRow((TwoTextRowBinding) object, fieldId);
            case 7:
                return onChangeFourthTwoTextRow((TwoTextRowBinding) object, fieldId);
            case 8:
                return onChangeFirstToggleGroup((ToggleGroupBaseBinding) object, fieldId);
            case 9:
                return onChangeSecondToggleGroup((ToggleGroupBaseBinding) object, fieldId);
            case 10:
                return onChangeFifthTwoTextRow((TwoTextRowBinding) object, fieldId);
            case 11:
                return onChangeThirdText((TextBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is the data binding id for a whole-object change. Only that id marks this child
     * dirty, and any other property id returns false.
     */
    private boolean onChangeFirstTextRow(TextRowBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            // Locked because executeBindings reads and clears the same flags on another call path.
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // Returning true asks the framework to schedule a rebind.
            return true;
        }
        return false;
    }

    private boolean onChangeSecondTextRow(TextRowBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstTwoTextRow(TwoTextRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondTwoTextRow(TwoTextRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstText(TextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondText(TextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdTwoTextRow(TwoTextRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourthTwoTextRow(TwoTextRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstToggleGroup(ToggleGroupBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondToggleGroup(ToggleGroupBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFifthTwoTextRow(TwoTextRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdText(TextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String title) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // title.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        // Notifies property id 15, the same id setVariable accepts for the title.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted. A non-String value throws ClassCastException, while null passes
        // the cast and clears countText.
        if (15 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Inflates fragment_camera_setup_connection. The generated binding for that layout must be a
     * NetworkSettingsBinding for the cast at this return to succeed.
     */
    public static NetworkSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_setup_connection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
