/*
 * Binds the camera settings screen: a scroll view holding a vertical list of 29 included
 * preference rows, each with its own child binding, and fills their labels from string resources.
 * One 64-bit dirty mask, always read and written under a lock on this object, drives the work.
 * invalidateAll sets the full-rebind bit and invalidates every child, and each child-change
 * handler ORs in one bit per local field. executeBindings takes and clears the mask, writes every
 * text only when the full-rebind bit was present, then flushes each child, while
 * hasPendingBindings reports work pending in the mask or in any child. Construction must map 31
 * view slots before the casts read them, and must end with invalidateAll so the first pass writes
 * all texts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

/**
 * Extends InquiryScreenBinding, whose constructor receives the scroll view and every included row
 * except slots 2, 15 and 23. This class keeps those three category rows and the list container
 * itself, and implements the rebind, dirty-tracking and change-dispatch hooks over all the rows.
 */
public class CameraSettingsBinding extends InquiryScreenBinding  {

    /**
     * The three arrays given to setIncludes are parallel: entry i is the included layout's name,
     * the slot where its binding lands in the mapped array, and its layout id. All three must keep
     * the same length and order. The first argument, 1, is the slot of the parent view that holds
     * these includes, the LinearLayout later stored as preferenceRoot. Example: entry 0,
     * item_preference_category, lands in slot 2, which the constructor reads back as
     * basicSettings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized 31 to match the slots mapBindings fills: slot 0 is the scroll view, slot 1 the
        // list container, and slots 2 to 30 hold one included row each.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1,
                new String[] {"item_preference_category", "item_preference_switch", "item_preference_switch", "item_preference_switch", "item_preference_switch_text", "item_preference_toggle_group", "item_preference_switch", "item_preference_switch_text", "item_preference_toggle_group_4item", "item_preference_button", "item_preference_seekbar", "item_preference_seekbar", "item_preference_switch", "item_preference_category", "item_preference_switch", "item_preference_toggle_group", "item_preference_switch", "item_preference_switch", "item_preference_switch", "item_preference_category", "item_preference_switch", "item_preference_category", "item_preference_button", "item_preference_switch_text", "item_preference_switch", "item_preference_text_detail", "item_preference_text_button", "item_preference_text_button", "item_preference_text_button_green"},
                new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30},
                new int[] {com.primeapp.cloudcamera.R.layout.item_preference_category, com.primeapp.cloudcamera.R.layout.item_preference_switch,
                        com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_switch_text,
                        com.primeapp.cloudcamera.R.layout.item_preference_toggle_group, com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_switch_text,
                        com.primeapp.cloudcamera.R.layout.item_preference_toggle_group_4item, com.primeapp.cloudcamera.R.layout.item_preference_button, com.primeapp.cloudcamera.R.layout.item_preference_seekbar,
                        com.primeapp.cloudcamera.R.layout.item_preference_seekbar, com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_category,
                        com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_toggle_group, com.primeapp.cloudcamera.R.layout.item_preference_switch,
                        com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_category,
                        com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_category, com.primeapp.cloudcamera.R.layout.item_preference_button,
                        com.primeapp.cloudcamera.R.layout.item_preference_switch_text, com.primeapp.cloudcamera.R.layout.item_preference_switch, com.primeapp.cloudcamera.R.layout.item_preference_text_detail,
                        com.primeapp.cloudcamera.R.layout.item_preference_text_button, com.primeapp.cloudcamera.R.layout.item_preference_text_button, com.primeapp.cloudcamera.R.layout.item_preference_text_button_green});
    }
    /**
     * Bit n is set by the handler for localFieldId n, so ids 0 to 25 map to 0x1L up to 0x2000000L,
     * while 0x10000000L (bit 28) marks a full rebind. It starts with every bit set until the
     * constructor's invalidateAll narrows it to bit 28 alone. Every access after construction
     * happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout preferenceRoot;
    /**
     * Category row from slot 2, the first entry of the include table; executeBindings gives it the
     * basic-settings heading.
     */
    public final app.ui.binding.TextBinding basicSettings;
    /**
     * Category row from slot 15 of the include table, headed with the detection-settings text.
     */
    public final app.ui.binding.TextBinding detectSettings;
    /**
     * Category row from slot 23 of the include table, headed with the detail-settings text.
     */
    public final app.ui.binding.TextBinding detailSettings;

    /**
     * mapBindings walks the view tree under root and returns a 31-slot array of plain views and
     * included bindings, using sIncludes to know which slots hold child bindings. The null last
     * argument means no extra views are looked up by id. The array is then handed to the private
     * constructor, which reads it slot by slot.
     */
    public CameraSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, null));
    }
    /**
     * Every cast must agree with the layout placed at that slot by sIncludes, or construction
     * fails with a ClassCastException. For example, slot 0 must be the ScrollView and slot 20, an
     * item_preference_switch row, is read as a SwitchItemBinding. The 26 passed to super equals
     * the number of localFieldId cases handled in onFieldChange, 0 through 25.
     */
    private CameraSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 26
            , (app.ui.binding.ThreeTextBinding) bindings[27]
            , (app.ui.binding.SingleLineBinding) bindings[30]
            , (app.ui.binding.SwitchItemBinding) bindings[20]
            , (app.ui.binding.TitleBinding) bindings[29]
            , (app.ui.binding.SwitchItemBinding) bindings[3]
            , (app.ui.binding.SwitchItemBinding) bindings[5]
            , (app.ui.binding.ButtonTextBinding) bindings[11]
            , (app.ui.binding.SwitchItemBinding) bindings[18]
            , (app.ui.binding.ButtonGroupBaseBinding) bindings[10]
            , (app.ui.binding.ToggleBaseBinding) bindings[9]
            , (app.ui.binding.ToggleBaseBinding) bindings[6]
            , (app.ui.binding.SeekBarBinding) bindings[13]
            , (app.ui.binding.SwitchItemBinding) bindings[16]
            , (app.ui.binding.ToggleButtonsBinding) bindings[7]
            , (app.ui.binding.ToggleBaseBinding) bindings[25]
            , (app.ui.binding.SwitchItemBinding) bindings[26]
            , (app.ui.binding.TitleBinding) bindings[28]
            , (android.widget.ScrollView) bindings[0]
            , (app.ui.binding.ToggleButtonsBinding) bindings[17]
            , (app.ui.binding.ButtonTextBinding) bindings[24]
            , (app.ui.binding.SwitchItemBinding) bindings[19]
            , (app.ui.binding.SeekBarBinding) bindings[12]
            , (app.ui.binding.SwitchItemBinding) bindings[4]
            , (app.ui.binding.SwitchItemBinding) bindings[14]
            , (app.ui.binding.TextBinding) bindings[21]
            , (app.ui.binding.SwitchItemBinding) bindings[22]
            , (app.ui.binding.SwitchItemBinding) bindings[8]
            );
        // Links each included row's binding to this one as its container, so rebind requests from
        // a row are routed through this binding. These calls read fields inherited from
        // InquiryScreenBinding, which the super call above has just received.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.titleText);
        setContainedBinding(this.firstButton);
        setContainedBinding(this.firstIcon);
        setContainedBinding(this.secondButton);
        setContainedBinding(this.secondIcon);
        setContainedBinding(this.thirdIcon);
        setContainedBinding(this.thirdButton);
        setContainedBinding(this.fourthLayout);
        setContainedBinding(this.fourthLabel);
        setContainedBinding(this.fifthLabel);
        // Slot 1 is the list container that sIncludes names as the parent of every included row.
        this.preferenceRoot = (LinearLayout) bindings[1];
        // The tag was only needed to locate this view while mapping, so it is cleared once the
        // view is held in a field.
        this.preferenceRoot.setTag(null);
        this.basicSettings = (app.ui.binding.TextBinding) bindings[2];
        // Each of the three category rows kept by this class is linked as a contained binding
        // right after it is read, like the inherited rows.
        setContainedBinding(this.basicSettings);
        this.detectSettings = (app.ui.binding.TextBinding) bindings[15];
        setContainedBinding(this.detectSettings);
        this.detailSettings = (app.ui.binding.TextBinding) bindings[23];
        setContainedBinding(this.detailSettings);
        setContainedBinding(this.fifthCheck);
        setContainedBinding(this.sixthButton);
        setContainedBinding(this.sixthSwitch);
        setContainedBinding(this.sixthLabel);
        setContainedBinding(this.seventhButton);
        setContainedBinding(this.seventhField);
        // Same reason as for preferenceRoot: the scroll view's mapping tag is dropped once the
        // view is stored.
        this.scrollView.setTag(null);
        setContainedBinding(this.eighthSwitch);
        setContainedBinding(this.eighthIcon);
        setContainedBinding(this.eighthButton);
        setContainedBinding(this.ninthCheck);
        setContainedBinding(this.ninthLabel);
        setContainedBinding(this.tenthSwitch);
        setContainedBinding(this.tenthField);
        setContainedBinding(this.eleventhLabel);
        setContainedBinding(this.twelfthLabel);
        View view = root;
        // Storing this binding on the root view under the dataBinding id is what lets the
        // library's lookup from a view, such as DataBindingUtil.getBinding, return this object
        // later.
        view.setTag(com.primeapp.cloudcamera.R.id.dataBinding, this);
        // Must stay last. invalidateAll dereferences every child field, and the three category
        // fields are null until assigned above, so calling it earlier would throw. It also sets
        // the full-rebind bit and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that lands during the pass
        // sets a bit in the already-cleared field. That change is then seen by the next pass
        // instead of being wiped out afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // texts are only set on the full rebind requested by invalidateAll
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Example: after invalidateAll the snapshot is 0x10000000L, so the test passes and all
            // labels below are written. After only onChangeSeekBar0 the snapshot is 0x100L, 0x100L
            // & 0x10000000L is 0, and no label is touched.
            headerLayout.setSecondText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_autofocus));
            headerLayout.setThirdText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_autofocus_help));
            headerLayout.setFirstText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.common_click_enabled));
            titleText.setLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_camera_diagnose));
            firstButton.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect_connection));
            firstButton.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect_connection_help));
            firstIcon.setLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_delete_record));
            secondButton.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_streaming));
            secondButton.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_basic_camera_help));
            secondIcon.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_microphone));
            secondIcon.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_microphone_help));
            thirdIcon.setTitleText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_dewarp));
            thirdIcon.setMessageText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_dewarp_help));
            thirdIcon.setButtonText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_dewarp_fisheye));
            thirdButton.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_human_sensor));
            thirdButton.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_human_sensor_help));
            // Option rows like this one get a header label, a subtitle and one label per option;
            // this row receives four option labels.
            fourthLayout.setHeaderLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image));
            fourthLayout.setSubtitle(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_help));
            fourthLayout.setFirstLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_zero));
            fourthLayout.setSecondLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_ninety));
            fourthLayout.setThirdLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_hundred_eighty));
            fourthLayout.setFourthLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_two_hundred_seventy));
            fourthLabel.setFirstLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_help));
            fourthLabel.setSecondLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_zero));
            fourthLabel.setThirdLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image_hundred_eighty));
            fourthLabel.setFourthLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_rotate_image));
            fifthLabel.setFourthLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_live_mode));
            fifthLabel.setFirstLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_live_mode_help));
            fifthLabel.setSecondLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_live_mode_normal));
            fifthLabel.setThirdLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_live_mode_low_delay));
            // The three category rows held by this class get their headings in the same block as
            // the inherited rows, so they too are only written on a full rebind.
            basicSettings.setText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_basic));
            detectSettings.setText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect));
            detailSettings.setText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detail_setting));
            fifthCheck.setSecondaryText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_mic_volume));
            fifthCheck.setPrimaryText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_mic_volume_help));
            sixthButton.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect_motion));
            sixthButton.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect_motion_help));
            // This option row receives a header, a subtitle and three option labels, one fewer
            // than the four-label rows above.
            sixthSwitch.setHeaderLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_nightvision_mode));
            sixthSwitch.setSubtitle(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_nightvision_mode_help));
            sixthSwitch.setFirstLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_nightvision_mode_auto));
            sixthSwitch.setSecondLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_nightvision_mode_always_on));
            sixthSwitch.setThirdLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_nightvision_mode_always_off));
            sixthLabel.setFourthLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_power_frequency));
            sixthLabel.setFirstLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_power_frequency_help));
            sixthLabel.setSecondLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_power_frequency_on));
            sixthLabel.setThirdLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_power_frequency_off));
            seventhButton.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_prevent_flicker));
            seventhButton.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_prevent_flicker_help));
            seventhField.setLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_restart_device));
            eighthSwitch.setHeaderLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_setting_sensitivity));
            eighthSwitch.setSubtitle(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_setting_sensitivity_help));
            eighthSwitch.setFirstLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_setting_sensitivity_low));
            eighthSwitch.setSecondLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_setting_sensitivity_middle));
            eighthSwitch.setThirdLabel(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_setting_sensitivity_high));
            eighthIcon.setTitleText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_crop_area));
            eighthIcon.setMessageText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_crop_area_help));
            // This button text comes from a common string rather than one of the camera_setting
            // strings used elsewhere in this block.
            eighthIcon.setButtonText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.common_setting));
            eighthButton.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect_sound));
            eighthButton.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_detect_sound_help));
            ninthCheck.setSecondaryText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_speaker_volume));
            ninthCheck.setPrimaryText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_speaker_volume_help));
            ninthLabel.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_state_light));
            ninthLabel.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_state_light_help));
            tenthSwitch.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_timer_presentation));
            tenthSwitch.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_timer_presentation_help));
            tenthField.setText(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_voice_call));
            eleventhLabel.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_voice_call_receive));
            eleventhLabel.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_voice_call_receive_help));
            twelfthLabel.setSummary(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_wdr));
            twelfthLabel.setDetail(getRoot().getResources().getString(com.primeapp.cloudcamera.R.string.camera_setting_wdr_help));
        }
        // batch finished
        executeBindingsOn(basicSettings);
        // These calls sit outside the dirty-bit test, so every child is flushed on every pass,
        // including passes started only by a per-child bit. Flushing after the label block lets
        // the children apply, in this same pass, whatever the setters above left pending. The
        // order matches the child lists in hasPendingBindings and invalidateAll.
        executeBindingsOn(secondButton);
        executeBindingsOn(ninthLabel);
        executeBindingsOn(secondIcon);
        executeBindingsOn(fifthLabel);
        executeBindingsOn(sixthSwitch);
        executeBindingsOn(twelfthLabel);
        executeBindingsOn(fourthLabel);
        executeBindingsOn(fourthLayout);
        executeBindingsOn(thirdIcon);
        executeBindingsOn(ninthCheck);
        executeBindingsOn(fifthCheck);
        executeBindingsOn(tenthSwitch);
        executeBindingsOn(detectSettings);
        executeBindingsOn(sixthButton);
        executeBindingsOn(eighthSwitch);
        executeBindingsOn(thirdButton);
        executeBindingsOn(eighthButton);
        executeBindingsOn(firstButton);
        executeBindingsOn(tenthField);
        executeBindingsOn(eleventhLabel);
        executeBindingsOn(detailSettings);
        executeBindingsOn(eighthIcon);
        executeBindingsOn(sixthLabel);
        executeBindingsOn(seventhButton);
        executeBindingsOn(headerLayout);
        executeBindingsOn(seventhField);
        executeBindingsOn(firstIcon);
        executeBindingsOn(titleText);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts here, including per-child bits that executeBindings does not test,
            // because such a pass still has children to flush.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (basicSettings.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        if (ninthLabel.hasPendingBindings()) {
            return true;
        }
        if (secondIcon.hasPendingBindings()) {
            return true;
        }
        if (fifthLabel.hasPendingBindings()) {
            return true;
        }
        if (sixthSwitch.hasPendingBindings()) {
            return true;
        }
        if (twelfthLabel.hasPendingBindings()) {
            return true;
        }
        if (fourthLabel.hasPendingBindings()) {
            return true;
        }
        if (fourthLayout.hasPendingBindings()) {
            return true;
        }
        if (thirdIcon.hasPendingBindings()) {
            return true;
        }
        if (ninthCheck.hasPendingBindings()) {
            return true;
        }
        if (fifthCheck.hasPendingBindings()) {
            return true;
        }
        if (tenthSwitch.hasPendingBindings()) {
            return true;
        }
        if (detectSettings.hasPendingBindings()) {
            return true;
        }
        if (sixthButton.hasPendingBindings()) {
            return true;
        }
        if (eighthSwitch.hasPendingBindings()) {
            return true;
        }
        if (thirdButton.hasPendingBindings()) {
            return true;
        }
        if (eighthButton.hasPendingBindings()) {
            return true;
        }
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (tenthField.hasPendingBindings()) {
            return true;
        }
        if (eleventhLabel.hasPendingBindings()) {
            return true;
        }
        if (detailSettings.hasPendingBindings()) {
            return true;
        }
        if (eighthIcon.hasPendingBindings()) {
            return true;
        }
        if (sixthLabel.hasPendingBindings()) {
            return true;
        }
        if (seventhButton.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (seventhField.hasPendingBindings()) {
            return true;
        }
        if (firstIcon.hasPendingBindings()) {
            return true;
        }
        if (titleText.hasPendingBindings()) {
            return true;
        }
        // Reached only when the mask is 0 and every child reported nothing pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // Each child is invalidated as well, so its own next pass redraws all of its content, not
        // only what changed.
        basicSettings.invalidateAll();
        secondButton.invalidateAll();
        ninthLabel.invalidateAll();
        secondIcon.invalidateAll();
        fifthLabel.invalidateAll();
        sixthSwitch.invalidateAll();
        twelfthLabel.invalidateAll();
        fourthLabel.invalidateAll();
        fourthLayout.invalidateAll();
        thirdIcon.invalidateAll();
        ninthCheck.invalidateAll();
        fifthCheck.invalidateAll();
        tenthSwitch.invalidateAll();
        detectSettings.invalidateAll();
        sixthButton.invalidateAll();
        eighthSwitch.invalidateAll();
        thirdButton.invalidateAll();
        eighthButton.invalidateAll();
        firstButton.invalidateAll();
        tenthField.invalidateAll();
        eleventhLabel.invalidateAll();
        detailSettings.invalidateAll();
        eighthIcon.invalidateAll();
        sixthLabel.invalidateAll();
        seventhButton.invalidateAll();
        headerLayout.invalidateAll();
        seventhField.invalidateAll();
        firstIcon.invalidateAll();
        titleText.invalidateAll();
        // Runs only after the mask and all children are marked, so the scheduled pass sees the
        // complete request.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToggleButtons0((app.ui.binding.ToggleButtonsBinding) object, fieldId);
            case 1 :
                return onChangeToggleBase0((app.ui.binding.ToggleBaseBinding) object, fieldId);
            case 2 :
                return onChangeHeaderLayout((app.ui.binding.ThreeTextBinding) object, fieldId);
            case 3 :
                return onChangeSwitchItem0((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 4 :
                return onChangeToggleBase1((app.ui.binding.ToggleBaseBinding) object, fieldId);
            case 5 :
                return onChangeSwitchItem1((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 6 :
                return onChangeSwitchItem2((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 7 :
                return onChangeSwitchItem3((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 8 :
                return onChangeSeekBar0((app.ui.binding.SeekBarBinding) object, fieldId);
            case 9 :
                return onChangeFourthLayout((app.ui.binding.ButtonGroupBaseBinding) object, fieldId);
            case 10 :
                return onChangeTitle0((app.ui.binding.TitleBinding) object, fieldId);
            case 11 :
                return onChangeToggleBase2((app.ui.binding.ToggleBaseBinding) object, fieldId);
            case 12 :
                return onChangeSwitchItem4((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 13 :
                return onChangeSwitchItem5((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 14 :
                return onChangeTenthField((app.ui.binding.TextBinding) object, fieldId);
            case 15 :
                return onChangeSwitchItem6((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 16 :
                return onChangeSeekBar1((app.ui.binding.SeekBarBinding) object, fieldId);
            case 17 :
                return onChangeSwitchItem7((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 18 :
                return onChangeButtonText0((app.ui.binding.ButtonTextBinding) object, fieldId);
            case 19 :
                return onChangeButtonText1((app.ui.binding.ButtonTextBinding) object, fieldId);
            case 20 :
                return onChangeSwitchItem8((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 21 :
                return onChangeTitleText((app.ui.binding.SingleLineBinding) object, fieldId);
            case 22 :
                return onChangeSwitchItem9((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 23 :
                return onChangeTitle1((app.ui.binding.TitleBinding) object, fieldId);
            case 24 :
                return onChangeSwitchItem10((app.ui.binding.SwitchItemBinding) object, fieldId);
            case 25 :
                return onChangeToggleButtons1((app.ui.binding.ToggleButtonsBinding) object, fieldId);
        }
        // Any id outside 0 to 25 reports no change, so no rebind follows.
        return false;
    }
    /**
     * All handlers share this shape. Only fieldId 0 counts as a change: it ORs bit n for
     * localFieldId n into the mask under the lock and returns true, which makes the caller
     * schedule a rebind. Any other fieldId returns false and leaves the mask alone. Here
     * localFieldId 0 sets 0x1L.
     */
    private boolean onChangeToggleButtons0(app.ui.binding.ToggleButtonsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleBase0(app.ui.binding.ToggleBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 2 sets 0x4L, bit 2, leaving any other pending bits in place because of the OR.
     */
    private boolean onChangeHeaderLayout(app.ui.binding.ThreeTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem0(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 4 sets 0x10L, which is 16, or bit 4.
     */
    private boolean onChangeToggleBase1(app.ui.binding.ToggleBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem1(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem2(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem3(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 8 sets 0x100L. This bit alone does not pass the full-rebind test in
     * executeBindings, but the resulting pass still flushes every child.
     */
    private boolean onChangeSeekBar0(app.ui.binding.SeekBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 9 sets 0x200L, which is 512, or bit 9.
     */
    private boolean onChangeFourthLayout(app.ui.binding.ButtonGroupBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 10 sets 0x400L; repeated changes before a pass just OR the same bit again, so
     * they collapse into one pending flag.
     */
    private boolean onChangeTitle0(app.ui.binding.TitleBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleBase2(app.ui.binding.ToggleBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem4(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem5(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 14 sets 0x4000L, which is 16384, or bit 14.
     */
    private boolean onChangeTenthField(app.ui.binding.TextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem6(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekBar1(app.ui.binding.SeekBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem7(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 18 sets 0x40000L, bit 18, one place above the 0x20000L used by localFieldId 17.
     */
    private boolean onChangeButtonText0(app.ui.binding.ButtonTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText1(app.ui.binding.ButtonTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem8(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 21 sets 0x200000L, bit 21.
     */
    private boolean onChangeTitleText(app.ui.binding.SingleLineBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem9(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 23 sets 0x800000L, bit 23.
     */
    private boolean onChangeTitle1(app.ui.binding.TitleBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem10(app.ui.binding.SwitchItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last handler: localFieldId 25 sets 0x2000000L, the highest per-child bit. The full-rebind
     * bit 0x10000000L sits three places above it and is never set by any handler.
     */
    private boolean onChangeToggleButtons1(app.ui.binding.ToggleButtonsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Inflates the settings layout with the library's default binding component and returns the
     * binding built for it, whose constructor has already scheduled the first full rebind.
     * attachToRoot decides whether the inflated tree is added to root, as with LayoutInflater.
     */
    public static CameraSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
