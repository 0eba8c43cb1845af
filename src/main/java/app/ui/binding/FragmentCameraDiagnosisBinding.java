/*
 * Builds the view binding for the camera diagnosis screen. It covers a root ConstraintLayout, a
 * settings LinearLayout that holds 18 included preference rows (4 category headers and 14 text
 * rows), a tinted button, a progress bar and a scroll view. The constructor maps the inflated tree
 * into a 23-slot array, passes most slots to the superclass, registers every included row as a
 * contained binding and then calls invalidateAll. All change tracking lives in the dirtyFlags bit
 * set, guarded by synchronizing on this. Setters and field callbacks OR bits into it,
 * invalidateAll replaces it with the full-refresh bit, and executeBindings takes it and resets it
 * to zero before applying the views and running each child binding.
 */
package app.ui.binding;

import static android.os.Build.VERSION.SDK_INT;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

import app.util.StringBuilders;
import androidx.databinding.DataBindingComponent;

public class FragmentCameraDiagnosisBinding extends ControllerBinding {

    /**
     * Describes which of the 23 binding slots are filled by included layouts rather than by plain
     * views.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    /**
     * Bit layout: bits 1 to 8192 mark local fields 0 to 13 (the included text rows), 16384, 32768
     * and 65536 mark the three text setters, and 131072 is the full-refresh bit set by
     * invalidateAll. The initial -1 is replaced by invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final LinearLayout settingsLayout;
    public final TextBinding categoryHeader;
    public final TextBinding categoryInternal;
    public final TextBinding categoryNetwork;
    public final TextBinding categoryPing;

    static {
        includes = new ViewDataBinding.IncludedLayouts(23);
        // The three parallel arrays must keep the same length (18) and order: name, target slot
        // and layout resource at the same index describe one include under slot 1. Slots 3, 7, 10
        // and 17 are the category layouts, and the constructor reads them as the four category
        // fields.
        includes.setIncludes(1,
                new String[]{"item_preference_category", "item_preference_text", "item_preference_text",
                        "item_preference_text", "item_preference_category", "item_preference_text", "item_preference_text", "item_preference_category",
                        "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_text",
                        "item_preference_text", "item_preference_category", "item_preference_text", "item_preference_text", "item_preference_text"},
                new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20},
                new int[]{R.layout.item_preference_category, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text,
                        R.layout.item_preference_category, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_category,
                        R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_text,
                        R.layout.item_preference_text, R.layout.item_preference_text, R.layout.item_preference_category, R.layout.item_preference_text,
                        R.layout.item_preference_text, R.layout.item_preference_text});
        // Views that have ids but no binding expressions get the last two slots, 21 and 22, which
        // the constructor casts to ScrollView and ProgressBar.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 21);
        viewsWithIds.put(R.id.progressDiagnosis, 22);
    }

    public FragmentCameraDiagnosisBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and fills a 23-element array; a slot stays null when
        // the inflated layout lacks that view or include.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 23, includes, viewsWithIds));
    }

    private FragmentCameraDiagnosisBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 14 passed as local field count matches the 14 cases handled in onFieldChange. The
        // fourteen PreferenceTextBinding slots are passed in the order the superclass constructor
        // takes them, not in slot order. A view of another type in any slot makes its cast throw
        // ClassCastException.
        super(bindingComponent, view, 14, (MaterialButton) bindings[2], (PreferenceTextBinding) bindings[8],
                (PreferenceTextBinding) bindings[20], (PreferenceTextBinding) bindings[19], (PreferenceTextBinding) bindings[18],
                (PreferenceTextBinding) bindings[9], (PreferenceTextBinding) bindings[5], (PreferenceTextBinding) bindings[4],
                (PreferenceTextBinding) bindings[6], (PreferenceTextBinding) bindings[15], (PreferenceTextBinding) bindings[14],
                (PreferenceTextBinding) bindings[11], (PreferenceTextBinding) bindings[13], (PreferenceTextBinding) bindings[16],
                (PreferenceTextBinding) bindings[12], (ProgressBar) bindings[22], (ScrollView) bindings[21]);
        // Clears the layout tag that mapBindings used to locate the button, so the view no longer
        // carries binding markup.
        button.setTag(null);

        // included bindings are attached to this binding as their container
        if (firstItem != null) {
            setContainedBinding(firstItem);
        }
        if (secondItem != null) {
            setContainedBinding(secondItem);
        }
        if (thirdItem != null) {
            setContainedBinding(thirdItem);
        }
        if (fourthItem != null) {
            setContainedBinding(fourthItem);
        }
        if (fifthItem != null) {
            setContainedBinding(fifthItem);
        }
        if (sixthItem != null) {
            setContainedBinding(sixthItem);
        }
        if (seventhItem != null) {
            setContainedBinding(seventhItem);
        }
        if (eighthItem != null) {
            setContainedBinding(eighthItem);
        }
        if (ninthItem != null) {
            setContainedBinding(ninthItem);
        }
        if (tenthItem != null) {
            setContainedBinding(tenthItem);
        }
        if (eleventhItem != null) {
            setContainedBinding(eleventhItem);
        }
        if (twelfthItem != null) {
            setContainedBinding(twelfthItem);
        }
        if (thirteenthItem != null) {
            setContainedBinding(thirteenthItem);
        }
        if (fourteenthItem != null) {
            setContainedBinding(fourteenthItem);
        }
        // Slot 0 is the layout root and slot 1 is the container that the includes were mapped
        // under.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        settingsLayout = (LinearLayout) bindings[1];
        settingsLayout.setTag(null);

        // Category rows are read here rather than by the superclass, and each one is guarded
        // because its slot may be null.
        categoryHeader = (TextBinding) bindings[3];
        if (categoryHeader != null) {
            setContainedBinding(categoryHeader);
        }
        categoryInternal = (TextBinding) bindings[7];
        if (categoryInternal != null) {
            setContainedBinding(categoryInternal);
        }
        categoryNetwork = (TextBinding) bindings[10];
        if (categoryNetwork != null) {
            setContainedBinding(categoryNetwork);
        }
        categoryPing = (TextBinding) bindings[17];
        if (categoryPing != null) {
            setContainedBinding(categoryPing);
        }

        // Tagging the root with this binding lets data binding lookups on the view return this
        // object.
        view.setTag(R.id.dataBinding, this);
        // Must come after every field is assigned, because invalidateAll dereferences each child
        // binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l;
        String firstTitle;
        String thirdTitle;
        String secondTitle;
        synchronized (this) {
            // Taking the flags and zeroing them under the lock means a setter that runs during
            // this pass marks the next pass instead of being lost.
            l = dirtyFlags;
            dirtyFlags = 0;
        }

        // The three text fields are read outside the lock, so a pass uses whatever values are
        // current at this point.
        secondTitle = secondText;
        firstTitle = firstText;
        thirdTitle = thirdText;

        // 131072 is set only by invalidateAll, so the button tint, the row labels and the category
        // texts are applied only on a full refresh.
        if ((l & 131072) != 0) {
            if ((l != 0)) {
                // This compares the contents of both looked-up strings.
                if (button.getResources().getString(R.string.applicationLabel).equals(button.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    l = (l | 524288);
                } else {
                    l = (l | 262144);
                }
            }
            // setBackgroundTintList exists only from API 21, so older devices keep the button's
            // default background.
            if (SDK_INT >= 21) {
                // The two string resources are compared by content: when they match, the tint is
                // btn_green; otherwise it is btn_blue_ccv.
                button.setBackgroundTintList(
                        ColorStateList.valueOf(getColorFromResource(button,
                                button.getResources().getString(R.string.applicationLabel).equals(button.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.btn_green : R.color.btn_blue_ccv)));
            }

            // Each text row gets its label from a string resource through
            // StringBuilders.setTextResource, resolved against the root view.
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_active_status, firstItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_cam_server_connection, secondItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_internet_connection, thirdItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_ping_result, fourthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_firmware_version, fifthItem);
            StringBuilders.setTextResource(getRoot(), R.string.common_model, sixthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_camera_name, seventhItem);
            StringBuilders.setTextResource(getRoot(), R.string.common_serial, eighthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_wifi_bit_quality, ninthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_wifi_bit_rate, tenthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_wifi_connection, eleventhItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_wifi_ip_address, twelfthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_wifi_signal_level, thirteenthItem);
            StringBuilders.setTextResource(getRoot(), R.string.camera_diagnosis_wifi_ssid, fourteenthItem);

            // Category rows are given null text here, so any heading they show has to come from
            // their own layout.
            categoryHeader.setText(null);
            categoryInternal.setText(null);
            categoryNetwork.setText(null);
            categoryPing.setText(null);
        }

        // 147456 is 131072 | 16384, so sixthItem is updated on a full refresh or after
        // setFirstText. For example, after only setFirstText, l is 16384 and 16384 & 147456 =
        // 16384, which is non-zero.
        if ((l & 147456) != 0) {
            sixthItem.setValueText(secondTitle);
        }

        // 163840 is 131072 | 32768, so seventhItem is updated on a full refresh or after
        // setSecondText.
        if ((l & 163840) != 0) {
            seventhItem.setValueText(firstTitle);
        }

        // 196608 is 131072 | 65536, so eighthItem is updated on a full refresh or after
        // setThirdText.
        if ((l & 196608) != 0) {
            eighthItem.setValueText(thirdTitle);
        }

        // Child bindings run after the parent has pushed labels and values into them, so those
        // values reach their views in the same pass. This step runs on every pass, whichever bits
        // were set.
        executeBindingsOn(categoryHeader);
        executeBindingsOn(seventhItem);
        executeBindingsOn(sixthItem);
        executeBindingsOn(eighthItem);
        executeBindingsOn(categoryInternal);
        executeBindingsOn(firstItem);
        executeBindingsOn(fifthItem);
        executeBindingsOn(categoryNetwork);
        executeBindingsOn(eleventhItem);
        executeBindingsOn(fourteenthItem);
        executeBindingsOn(twelfthItem);
        executeBindingsOn(tenthItem);
        executeBindingsOn(ninthItem);
        executeBindingsOn(thirteenthItem);
        executeBindingsOn(categoryPing);
        executeBindingsOn(fourthItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(secondItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (categoryHeader.hasPendingBindings()) {
            return true;
        }
        if (seventhItem.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        if (eighthItem.hasPendingBindings()) {
            return true;
        }
        if (categoryInternal.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (categoryNetwork.hasPendingBindings()) {
            return true;
        }
        if (eleventhItem.hasPendingBindings()) {
            return true;
        }
        if (fourteenthItem.hasPendingBindings()) {
            return true;
        }
        if (twelfthItem.hasPendingBindings()) {
            return true;
        }
        if (tenthItem.hasPendingBindings()) {
            return true;
        }
        if (ninthItem.hasPendingBindings()) {
            return true;
        }
        if (thirteenthItem.hasPendingBindings()) {
            return true;
        }
        if (categoryPing.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so item and setter bits are dropped. The
            // full-refresh bit hits every mask in executeBindings, for example 131072 & 147456 =
            // 131072.
            dirtyFlags = 131072;
        }
        // Each child is invalidated too, so its own views are rebuilt when executeBindings runs
        // executeBindingsOn on it.
        categoryHeader.invalidateAll();
        seventhItem.invalidateAll();
        sixthItem.invalidateAll();
        eighthItem.invalidateAll();
        categoryInternal.invalidateAll();
        firstItem.invalidateAll();
        fifthItem.invalidateAll();
        categoryNetwork.invalidateAll();
        eleventhItem.invalidateAll();
        fourteenthItem.invalidateAll();
        twelfthItem.invalidateAll();
        tenthItem.invalidateAll();
        ninthItem.invalidateAll();
        thirteenthItem.invalidateAll();
        categoryPing.invalidateAll();
        fourthItem.invalidateAll();
        thirdItem.invalidateAll();
        secondItem.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int field) {
        switch(id) {
            case 0:
                return onFieldChangeFirstItem((PreferenceTextBinding) obj, field);
            case 1:
                return onFieldChangeSecondItem((PreferenceTextBinding) obj, field);
            case 2:
                return onFieldChangeThirdItem((PreferenceTextBinding) obj, field);
            case 3:
                return onFieldChangeFourthItem((PreferenceTextBinding) obj, field);
            case 4:
                return onFieldChangeFifthItem((PreferenceTextBinding) obj, field);
            case 5:
                return onFieldChangeSixthItem((PreferenceTextBinding) obj, field);
            case 6:
                return onFieldChangeSeventhItem((PreferenceTextBinding) obj, field);
            case 7:
                return onFieldChangeEighthItem((PreferenceTextBinding) obj, field);
            case 8:
                return onFieldChangeNinthItem((PreferenceTextBinding) obj, field);
            case 9:
                return onFieldChangeTenthItem((PreferenceTextBinding) obj, field);
            case 10:
                return onFieldChangeEleventhItem((PreferenceTextBinding) obj, field);
            case 11:
                return onFieldChangeTwelfthItem((PreferenceTextBinding) obj, field);
            case 12:
                return onFieldChangeThirteenthItem((PreferenceTextBinding) obj, field);
            case 13:
                return onFieldChangeFourteenthItem((PreferenceTextBinding) obj, field);
            default:
                return false;
        }
    }

    private boolean onFieldChangeFourthItem(PreferenceTextBinding binding, int field) {
        // Only field 0 of the observed row is handled; any other field returns false and does not
        // mark this binding dirty.
        if (field == 0) {
            synchronized (this) {
                // Local field 3 maps to bit 1 << 3 = 8. No mask in executeBindings tests bits 1 to
                // 8192, so these bits only make hasPendingBindings true and lead to a pass that
                // re-runs the child bindings.
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeFirstItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeSecondItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeThirdItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeFifthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeSixthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeSeventhItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeEighthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeNinthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeTenthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeEleventhItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeTwelfthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeThirteenthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeFourteenthItem(PreferenceTextBinding binding, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFirstText(String firstText) {
        secondText = firstText;
        synchronized (this) {
            // 16384 is the bit that mask 147456 in executeBindings selects for sixthItem.
            dirtyFlags |= 16384;
        }
        // 22 is the same id that setVariable routes to this method.
        notifyPropertyChanged(22);
        // Marking the flag alone does not redraw; the rebind request schedules executeBindings.
        super.requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        firstText = secondText;
        synchronized (this) {
            dirtyFlags |= 32768;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
        synchronized (this) {
            dirtyFlags |= 65536;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setFirstText((String) variable);
        }
        else if (23 == variableId) {
            setSecondText((String) variable);
        }
        else if (47 == variableId) {
            setThirdText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Inflates fragment_camera_diagnosis with the default binding component and returns the
     * binding created for that layout.
     */
    public static FragmentCameraDiagnosisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_diagnosis, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
