/*
 * Binds the camera controller layout and colors its views according to which application label the
 * build's resources carry. The public constructor has mapBindings collect the layout's views into
 * a 21-slot array. The private constructor hands those views to CalendarControllerBinding by
 * position, registers the binding on the root view and calls invalidateAll, which sets the single
 * dirty bit and schedules a rebind. executeBindings later takes and clears the flags and, when
 * that bit is set, applies background, text and tint colors. The layout has no variables or
 * observed fields, so only invalidateAll starts another color pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

public class CalendarControllerBindingImpl extends CalendarControllerBinding  {

    /**
     * Maps the ids of views without binding expressions to array slots 10 to 20. Slots 0 to 9, the
     * views that get setTag(null) below, are found by mapBindings through their binding tags
     * instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinTimescale, 10);
        sViewsWithIds.put(R.id.guideController, 11);
        sViewsWithIds.put(R.id.btnPlayPause, 12);
        sViewsWithIds.put(R.id.guideVod, 13);
        sViewsWithIds.put(R.id.btnReplaySpeed, 14);
        sViewsWithIds.put(R.id.installationLayout, 15);
        sViewsWithIds.put(R.id.txtUnderConstruction, 16);
        sViewsWithIds.put(R.id.btnFinish, 17);
        sViewsWithIds.put(R.id.gridWeeklyCalendar, 18);
        sViewsWithIds.put(R.id.guideBottom, 19);
        sViewsWithIds.put(R.id.btnForward15, 20);
    }

    public CalendarControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots are needed because the highest slot is 20 for the 15-seconds-forward button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * Slots become fields by position: bindings[1] becomes headerText, bindings[8] prevButton and
     * bindings[20] zoomOutButton. subtitleText and toggleButton receive null, so those fields are
     * null in bindings built by this class and must not be dereferenced.
     */
    private CalendarControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Space) bindings[19]
            , (android.view.View) bindings[11]
            , (android.widget.Space) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Spinner) bindings[10]
            , null
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags on the ten views found by tag (slots 0 to 9), which leaves their
        // tags null; the views located through sViewsWithIds keep their tags.
        this.headerText.setTag(null);
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.prevButton.setTag(null);
        this.zoomInButton.setTag(null);
        this.monthLabel.setTag(null);
        this.nextWeekButton.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks for it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Replaces any pending flags with 0x1, the only bit executeBindings tests before applying
     * colors, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, which is the case from invalidateAll until
     * the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false because the binding registers no observable fields (localFieldCount is 0), so
     * no field change can mark it dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock that invalidateAll uses. An
        // invalidateAll that arrives while colors are being applied sets the bit again and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For each view, the block below records one bit of a pair in the local flag copy,
        // depending on whether applicationLabel equals the compared app-name string. For example,
        // actionButton adds 0x4000 on a match and 0x2000 otherwise, and backButton adds 0x4 or
        // 0x2.
        if ((dirtyFlags & 0x1L) != 0) {
            if((dirtyFlags & 0x1L) != 0) {
                if (this.actionButton.getResources().getString(R.string.applicationLabel).equals(this.actionButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.prevButton.getResources().getString(R.string.applicationLabel).equals(this.prevButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.headerText.getResources().getString(R.string.applicationLabel).equals(this.headerText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.zoomInButton.getResources().getString(R.string.applicationLabel).equals(this.zoomInButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.monthLabel.getResources().getString(R.string.applicationLabel).equals(this.monthLabel.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.nextWeekButton.getResources().getString(R.string.applicationLabel).equals(this.nextWeekButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.dateText.getResources().getString(R.string.applicationLabel).equals(this.dateText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.nextButton.getResources().getString(R.string.applicationLabel).equals(this.nextButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if (this.backButton.getResources().getString(R.string.applicationLabel).equals(this.backButton.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
        }
        // colors depend on which application label this build carries
        if ((dirtyFlags & 0x1L) != 0) {
                // On a match, headerText and monthLabel get a solid theme_color background and
                // dateText gets theme_color text; otherwise all three use theme_color_ccv. Each
                // call builds a new ColorDrawable, which replaces whatever background the layout
                // gave the view.
                this.headerText.setBackground(new ColorDrawable(this.headerText.getResources().getString(R.string.applicationLabel).equals(this.headerText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.headerText, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.headerText, R.color.theme_color_ccv)));
                this.monthLabel.setBackground(new ColorDrawable(this.monthLabel.getResources().getString(R.string.applicationLabel).equals(this.monthLabel.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.monthLabel, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.monthLabel, R.color.theme_color_ccv)));
                this.dateText.setTextColor(this.dateText.getResources().getString(R.string.applicationLabel).equals(this.dateText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.dateText, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.dateText, R.color.theme_color_ccv));
            // setImageTintList exists only from API 21, so older devices skip this step and the
            // buttons keep the tint from the layout.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Five of the six tinted buttons use btn_green on a match and btn_blue_ccv
                // otherwise; prevButton uses theme_color or theme_color_ccv instead.
                // ColorStateList.valueOf gives one color for every state, so pressed or disabled
                // buttons show the same tint.
                this.nextButton.setImageTintList(ColorStateList.valueOf(this.nextButton.getResources().getString(R.string.applicationLabel).equals(this.nextButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.nextButton, R.color.btn_green) : ViewDataBinding.getColorFromResource(this.nextButton, R.color.btn_blue_ccv)));
                this.backButton.setImageTintList(ColorStateList.valueOf(this.backButton.getResources().getString(R.string.applicationLabel).equals(this.backButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.backButton, R.color.btn_green) : ViewDataBinding.getColorFromResource(this.backButton, R.color.btn_blue_ccv)));
                this.prevButton.setImageTintList(ColorStateList.valueOf(this.prevButton.getResources().getString(R.string.applicationLabel).equals(this.prevButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.prevButton, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.prevButton, R.color.theme_color_ccv)));
                this.zoomInButton.setImageTintList(ColorStateList.valueOf(this.zoomInButton.getResources().getString(R.string.applicationLabel).equals(this.zoomInButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.zoomInButton, R.color.btn_green) : ViewDataBinding.getColorFromResource(this.zoomInButton, R.color.btn_blue_ccv)));
                this.nextWeekButton.setImageTintList(ColorStateList.valueOf(this.nextWeekButton.getResources().getString(R.string.applicationLabel).equals(this.nextWeekButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.nextWeekButton, R.color.btn_green) : ViewDataBinding.getColorFromResource(this.nextWeekButton, R.color.btn_blue_ccv)));
                this.actionButton.setImageTintList(ColorStateList.valueOf(this.actionButton.getResources().getString(R.string.applicationLabel).equals(this.actionButton.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.actionButton, R.color.btn_green) : ViewDataBinding.getColorFromResource(this.actionButton, R.color.btn_blue_ccv)));
            }
        }
    }
    /**
     * Starts with all bits set, but both constructors end in invalidateAll, which overwrites it
     * with 0x1 before any binding pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every id, so a caller setting a variable on this binding finds it not
     * handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
