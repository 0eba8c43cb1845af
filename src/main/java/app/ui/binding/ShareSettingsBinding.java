/*
 * Binds a share-settings form of 29 views, most of them row bindings included from four row
 * layouts, to two strings: a summary stored by setName and a mail address stored by
 * setMailAddress. The constructor hands the rows and title views to the parent binding, registers
 * each non-null row as a contained binding and schedules a full bind. A full bind (bit 0x200000)
 * fills the rows with fixed label and help strings and picks title colours by comparing two string
 * resources. A later setName or setMailAddress raises only its own bit, so the next pass rewrites
 * just the summary or the detail row. Invalidation, pending checks and bind passes are also
 * forwarded to each of the nineteen row bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.util.StringBuilders;
import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;

public class ShareSettingsBinding extends NotificationSettingsFormBinding  {
    /**
     * Records which binding slots are filled by included row layouts: the view in slot 1 hosts
     * four rows in slots 8, 9, 10 and 26, and the view in slot 4 hosts fifteen rows in slots 11 to
     * 25.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, new String[] {"item_preference_icon_text", "item_preference_share_mailaddress", "item_preference_icon_text", "item_preference_text_button"}, new int[] {8, 9, 10, 26}, new int[] {R.layout.item_preference_icon_text, R.layout.item_preference_share_mailaddress, R.layout.item_preference_icon_text, R.layout.item_preference_text_button});
        sIncludes.setIncludes(4, new String[] {"item_preference_text_button", "item_preference_text_button", "item_preference_icon_text", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch", "item_preference_icon_switch"}, new int[] {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25}, new int[] {R.layout.item_preference_text_button, R.layout.item_preference_text_button, R.layout.item_preference_icon_text, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch, R.layout.item_preference_icon_switch});
        sViewsWithIds = new SparseIntArray();
        // Only the scroll view and footer are looked up by id, landing in slots 27 and 28; the
        // remaining plain views are found through their binding tags.
        sViewsWithIds.put(R.id.root_share_settings, 27);
        sViewsWithIds.put(R.id.footer, 28);
    }
    public final LinearLayout mainContainer;
    public final LinearLayout secondaryContainer;
    public final TextView titleText4;
    public final TextView mboundView5;
    /**
     * Holds one bit per observed row (0x1 for local field 0, doubling up to 0x40000 for field 18),
     * 0x80000 for the mail address, 0x100000 for the summary and 0x200000 for invalidate all; the
     * constructor's invalidateAll replaces the -1 start value.
     */
    public long mDirtyFlags = -1L;
    public ShareSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Collects all 29 views and included row bindings under root into one array, laid out by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ShareSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the count of observable local fields, one per row binding, matching cases 0 to 18
        // in onFieldChange.
        super(bindingComponent, root, 19
            , (LinearLayout) bindings[4]
            , (SwitchTextBinding) bindings[14]
            , (TextView) bindings[6]
            , (TextInputsBinding) bindings[9]
            , (TitleBinding) bindings[12]
            , (SwitchTextBinding) bindings[20]
            , (SwitchTextBinding) bindings[21]
            , (SwitchTextBinding) bindings[15]
            , (SwitchTextBinding) bindings[23]
            , (SwitchTextBinding) bindings[19]
            , (SwitchTextBinding) bindings[18]
            , (TitleBinding) bindings[26]
            , (SwitchTextBinding) bindings[22]
            , (ImageTextBaseBinding) bindings[8]
            , (LinearLayout) bindings[28]
            , (ImageTextBaseBinding) bindings[13]
            , (SwitchTextBinding) bindings[17]
            , (SwitchTextBinding) bindings[25]
            , (ScrollView) bindings[27]
            , (TitleBinding) bindings[11]
            , (TextView) bindings[7]
            , (SwitchTextBinding) bindings[24]
            , (SwitchTextBinding) bindings[16]
            , (ImageTextBaseBinding) bindings[10]
            , (TextView) bindings[3]
            );
        // AuthorityRootView and the title views used below are inherited fields filled by the
        // parent constructor; clearing their tags removes the markers that mapBindings used to
        // find them.
        this.AuthorityRootView.setTag(null);
        // A row is registered as contained only when present, so its rebind requests are routed up
        // through this binding rather than scheduled on their own.
        if (this.addReleaseRow != null) {
            setContainedBinding(this.addReleaseRow);
        }
        this.addReleaseTitle.setTag(null);
        if (this.inputsRow != null) {
            setContainedBinding(this.inputsRow);
        }
        if (this.allowAllRow != null) {
            setContainedBinding(this.allowAllRow);
        }
        if (this.alterDeviceRow != null) {
            setContainedBinding(this.alterDeviceRow);
        }
        if (this.alterEventRow != null) {
            setContainedBinding(this.alterEventRow);
        }
        if (this.rightSettingsRow != null) {
            setContainedBinding(this.rightSettingsRow);
        }
        if (this.contractInfoRow != null) {
            setContainedBinding(this.contractInfoRow);
        }
        if (this.dataCreationRow != null) {
            setContainedBinding(this.dataCreationRow);
        }
        if (this.dataDownloadRow != null) {
            setContainedBinding(this.dataDownloadRow);
        }
        if (this.releaseRow != null) {
            setContainedBinding(this.releaseRow);
        }
        if (this.deleteStoredRow != null) {
            setContainedBinding(this.deleteStoredRow);
        }
        if (this.summaryRow != null) {
            setContainedBinding(this.summaryRow);
        }
        // Slots 0, 1, 2 and 5 are plain views held by this class itself rather than by the parent
        // binding.
        this.mainContainer = (LinearLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.secondaryContainer = (LinearLayout) bindings[1];
        this.secondaryContainer.setTag(null);
        this.titleText4 = (TextView) bindings[2];
        this.titleText4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The rest of the rows are registered the same way after the own views are stored.
        if (this.movieVisibilityRow != null) {
            setContainedBinding(this.movieVisibilityRow);
        }
        if (this.movieClipRow != null) {
            setContainedBinding(this.movieClipRow);
        }
        if (this.posInfoRow != null) {
            setContainedBinding(this.posInfoRow);
        }
        if (this.defaultRow != null) {
            setContainedBinding(this.defaultRow);
        }
        this.defaultTitle.setTag(null);
        if (this.ptzRow != null) {
            setContainedBinding(this.ptzRow);
        }
        if (this.talkbackRow != null) {
            setContainedBinding(this.talkbackRow);
        }
        if (this.detailRow != null) {
            setContainedBinding(this.detailRow);
        }
        this.footerTitle.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the data binding library
        // hand back this instance for the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass, which writes every fixed string and colour.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning only 0x200000 drops pending single-field bits, since a full pass rewrites
            // both strings anyway.
            mDirtyFlags = 0x200000L;
        }
        // Each row gets its own full invalidate so its views are rebound by the executeBindingsOn
        // calls at the end of executeBindings.
        summaryRow.invalidateAll();
        inputsRow.invalidateAll();
        detailRow.invalidateAll();
        defaultRow.invalidateAll();
        allowAllRow.invalidateAll();
        movieVisibilityRow.invalidateAll();
        addReleaseRow.invalidateAll();
        rightSettingsRow.invalidateAll();
        talkbackRow.invalidateAll();
        movieClipRow.invalidateAll();
        dataDownloadRow.invalidateAll();
        dataCreationRow.invalidateAll();
        alterDeviceRow.invalidateAll();
        alterEventRow.invalidateAll();
        deleteStoredRow.invalidateAll();
        contractInfoRow.invalidateAll();
        ptzRow.invalidateAll();
        posInfoRow.invalidateAll();
        releaseRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; after that, the first row with pending work makes the
            // form pending, and false is returned only when all nineteen rows are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryRow.hasPendingBindings()) {
            return true;
        }
        if (inputsRow.hasPendingBindings()) {
            return true;
        }
        if (detailRow.hasPendingBindings()) {
            return true;
        }
        if (defaultRow.hasPendingBindings()) {
            return true;
        }
        if (allowAllRow.hasPendingBindings()) {
            return true;
        }
        if (movieVisibilityRow.hasPendingBindings()) {
            return true;
        }
        if (addReleaseRow.hasPendingBindings()) {
            return true;
        }
        if (rightSettingsRow.hasPendingBindings()) {
            return true;
        }
        if (talkbackRow.hasPendingBindings()) {
            return true;
        }
        if (movieClipRow.hasPendingBindings()) {
            return true;
        }
        if (dataDownloadRow.hasPendingBindings()) {
            return true;
        }
        if (dataCreationRow.hasPendingBindings()) {
            return true;
        }
        if (alterDeviceRow.hasPendingBindings()) {
            return true;
        }
        if (alterEventRow.hasPendingBindings()) {
            return true;
        }
        if (deleteStoredRow.hasPendingBindings()) {
            return true;
        }
        if (contractInfoRow.hasPendingBindings()) {
            return true;
        }
        if (ptzRow.hasPendingBindings()) {
            return true;
        }
        if (posInfoRow.hasPendingBindings()) {
            return true;
        }
        if (releaseRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches one row registered as a local field: a change with fieldId 0 sets that
        // row's bit and returns true to ask for a rebind. None of these bits fall inside the masks
        // tested in executeBindings, so such a pass changes no view of this binding itself and
        // only forwards to the rows through executeBindingsOn.
        switch (localFieldId) {
        case 0 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        case 1 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        case 2 : {
            ImageTextBaseBinding changed = (ImageTextBaseBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        case 3 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        case 4 : {
            TextInputsBinding changed = (TextInputsBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        case 5 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }
        case 6 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
        }
        case 7 : {
            TitleBinding changed = (TitleBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
        }
        case 8 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            return false;
        }
        case 9 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            return false;
        }
        case 10 : {
            TitleBinding changed = (TitleBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            return false;
        }
        case 11 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            return false;
        }
        case 12 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            return false;
        }
        case 13 : {
            TitleBinding changed = (TitleBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            return false;
        }
        case 14 : {
            ImageTextBaseBinding changed = (ImageTextBaseBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            return false;
        }
        case 15 : {
            ImageTextBaseBinding changed = (ImageTextBaseBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            return false;
        }
        case 16 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            return false;
        }
        case 17 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            return false;
        }
        case 18 : {
            SwitchTextBinding changed = (SwitchTextBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            return false;
        }
        }
        return false;
    }

    @Override
    public void setName(String summary) {
        // Raises 0x100000 so the next pass rewrites only the summary row's secondary text; id 15
        // is the id setVariable routes here.
        this.summary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public void setMailAddress(String detail) {
        // Raises 0x80000 so the next pass rewrites only the detail row's secondary text; id 59 is
        // the id setVariable routes here.
        this.detail = detail;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        // A pass applies, in order, the full-bind block, then the summary and detail rows, then
        // each row's own pending work.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // raises a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String detail = this.detail;
        String summary = this.summary;
        // Bit 0x200000 marks a full bind; the block below and the fixed strings run only then.
        long invalidateAllFlag = dirtyFlags & 0x200000L;

        if (invalidateAllFlag != 0) {
            // the application labels are compared by content
            if (invalidateAllFlag != 0) {
                // The two strings are compared by content with equals, and the outcome selects one
                // of a pair of local bits, here 0x2000000 when equal and 0x1000000 when not.
                dirtyFlags |= this.addReleaseTitle.getResources().getString(R.string.applicationLabel)
                        .equals(this.addReleaseTitle.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? 0x2000000L : 0x1000000L;
            }
            // Each later check repeats the 0x200000 test on the local copy; OR-ing in new bits
            // never clears that bit, so every one of these checks runs whenever the outer block
            // does.
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= this.mboundView5.getResources().getString(R.string.applicationLabel)
                        .equals(this.mboundView5.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= this.defaultTitle.getResources().getString(R.string.applicationLabel)
                        .equals(this.defaultTitle.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= this.footerTitle.getResources().getString(R.string.applicationLabel)
                        .equals(this.footerTitle.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= this.titleText4.getResources().getString(R.string.applicationLabel)
                        .equals(this.titleText4.getResources().getString(R.string.app_name_pelvavio_viewer))
                        ? 0x20000000L : 0x10000000L;
            }
        }
        // summaryFlags is nonzero when the summary was set (0x100000) or on a full bind
        // (0x200000), so the summary row is rewritten in either case.
        long summaryFlags = 0x300000L & dirtyFlags;
        if ((0x200000L & dirtyFlags) != 0) {
            // Fixed help texts and labels are written only on a full bind, since nothing here
            // changes them between passes; titles go through StringBuilders.setRowTitle with the
            // root, a string id and the row binding.
            this.addReleaseRow.setFirstText(getRoot().getResources().getString(R.string.add_share_add_or_release_share_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_add_or_release, this.addReleaseRow);
            // The colour depends on whether applicationLabel equals the second app-name string:
            // equal picks one colour resource, unequal picks theme_color_ccv. addReleaseTitle and
            // defaultTitle use a different equal-case colour than titleText4, mboundView5 and
            // footerTitle, which use theme_color_pressed.
            this.addReleaseTitle.setTextColor(this.addReleaseTitle.getResources().getString(R.string.applicationLabel)
                    .equals(this.addReleaseTitle.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.addReleaseTitle, R.color.pelvavio_dark_green)
                    : ViewDataBinding.getColorFromResource(this.addReleaseTitle, R.color.theme_color_ccv));
            this.allowAllRow.setLabel(getRoot().getResources().getString(R.string.camera_footer_share_allow_all));
            this.alterDeviceRow.setFirstText(getRoot().getResources().getString(R.string.add_share_alter_device_setting_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_alter_device_setting, this.alterDeviceRow);
            this.alterEventRow.setFirstText(getRoot().getResources().getString(R.string.add_share_alter_event_detection_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_alter_event_detection_setting, this.alterEventRow);
            this.rightSettingsRow.setFirstText(getRoot().getResources().getString(R.string.add_share_authorize_other_user_setting_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_right_setting_others, this.rightSettingsRow);
            this.contractInfoRow.setFirstText(getRoot().getResources().getString(R.string.add_share_contract_info_visibility_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_contract_info_visibility, this.contractInfoRow);
            this.dataCreationRow.setFirstText(getRoot().getResources().getString(R.string.add_share_data_creation_or_deletion_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_data_creation_or_deletion, this.dataCreationRow);
            this.dataDownloadRow.setFirstText(getRoot().getResources().getString(R.string.add_share_data_download_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_data_download, this.dataDownloadRow);
            this.releaseRow.setLabel(getRoot().getResources().getString(R.string.camera_footer_share_release));
            this.deleteStoredRow.setFirstText(getRoot().getResources().getString(R.string.add_share_delete_record_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_delete_stored_data, this.deleteStoredRow);
            this.titleText4.setTextColor(this.titleText4.getResources().getString(R.string.applicationLabel)
                    .equals(this.titleText4.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.titleText4, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.titleText4, R.color.theme_color_ccv));
            this.mboundView5.setTextColor(this.mboundView5.getResources().getString(R.string.applicationLabel)
                    .equals(this.mboundView5.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.mboundView5, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.mboundView5, R.color.theme_color_ccv));
            // This row is given its two texts directly instead of a title through StringBuilders.
            this.movieVisibilityRow.setPrimaryText(getRoot().getResources().getString(R.string.add_share_movie_visibility_help));
            this.movieVisibilityRow.setSecondaryText(getRoot().getResources().getString(R.string.camera_footer_share_live_visibility));
            this.movieClipRow.setFirstText(getRoot().getResources().getString(R.string.add_share_movieclip_visibility_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_movieclip_visibility, this.movieClipRow);
            this.posInfoRow.setFirstText(getRoot().getResources().getString(R.string.add_share_pos_info_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_pos_information, this.posInfoRow);
            this.defaultRow.setLabel(getRoot().getResources().getString(R.string.camera_footer_share_return_to_default));
            this.defaultTitle.setTextColor(this.defaultTitle.getResources().getString(R.string.applicationLabel)
                    .equals(this.defaultTitle.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.defaultTitle, R.color.pelvavio_dark_green)
                    : ViewDataBinding.getColorFromResource(this.defaultTitle, R.color.theme_color_ccv));
            this.ptzRow.setFirstText(getRoot().getResources().getString(R.string.add_share_use_of_ptz_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_use_of_ptz, this.ptzRow);
            this.talkbackRow.setFirstText(getRoot().getResources().getString(R.string.add_share_use_of_talkback_help));
            StringBuilders.setRowTitle(getRoot(), R.string.camera_footer_share_use_of_talkback, this.talkbackRow);
            this.footerTitle.setTextColor(this.footerTitle.getResources().getString(R.string.applicationLabel)
                    .equals(this.footerTitle.getResources().getString(R.string.app_name_pelvavio_viewer))
                    ? ViewDataBinding.getColorFromResource(this.footerTitle, R.color.theme_color_pressed)
                    : ViewDataBinding.getColorFromResource(this.footerTitle, R.color.theme_color_ccv));
        }
        if (summaryFlags != 0) {
            // The summary is passed on unchanged, null included.
            this.summaryRow.setSecondaryText(summary);
        }
        if ((dirtyFlags & 0x280000L) != 0) {
            // For example, setMailAddress alone leaves dirtyFlags at 0x80000, which matches
            // 0x280000 but not 0x300000, so only the detail row is updated and the summary row
            // keeps its text.
            this.detailRow.setSecondaryText(detail);
        }
        // Rows are executed after this binding has pushed its values into them, so texts set above
        // reach their views in this same pass.
        executeBindingsOn(summaryRow);
        executeBindingsOn(inputsRow);
        executeBindingsOn(detailRow);
        executeBindingsOn(defaultRow);
        executeBindingsOn(allowAllRow);
        executeBindingsOn(movieVisibilityRow);
        executeBindingsOn(addReleaseRow);
        executeBindingsOn(rightSettingsRow);
        executeBindingsOn(talkbackRow);
        executeBindingsOn(movieClipRow);
        executeBindingsOn(dataDownloadRow);
        executeBindingsOn(dataCreationRow);
        executeBindingsOn(alterDeviceRow);
        executeBindingsOn(alterEventRow);
        executeBindingsOn(deleteStoredRow);
        executeBindingsOn(contractInfoRow);
        executeBindingsOn(ptzRow);
        executeBindingsOn(posInfoRow);
        executeBindingsOn(releaseRow);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 15 goes to setName and 59 to setMailAddress; any other id returns false,
        // telling the caller this layout does not declare it.
        if (15 == variableId) {
            setName((String) variable);
        }
        else if (59 == variableId) {
            setMailAddress((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
