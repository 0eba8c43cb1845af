/*
 * Binds the sharing screen's two string properties to two labels and colors four labels using the
 * app's resources. setSecondaryText sets bit 1, setPrimaryText sets bit 2, and invalidateAll sets
 * bit 4. executeBindings takes a snapshot of the flags under the lock, sets text for the
 * properties marked dirty, and recolors the labels only when bit 4 is set. Six views are mapped
 * from binding tags and have those tags cleared, while five more are found by id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public class ShareSetupBinding extends ShareListBinding {
    /**
     * Maps the progress bar, the container, both lists and the add button to slots 6 to 10.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the secondary text, bit 2 the primary text and bit 4 a full rebind. Bits 8 to 1024
     * are set only inside the local copy during a pass, never in this field.
     */
    public long dirtyFlags;
    public final FrameLayout frameRoot;
    public final TextView summaryText;
    public final TextView titleText;

    public ShareSetupBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 11 slots: slots 0 to 5 come from binding tags and slots 6 to 10 from ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private ShareSetupBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Among the slots passed to the base class, slot 2 becomes headerText, slot 4 nameText and
        // slot 5 suspendedLabel. Slots 0, 1 and 3 stay in this class as frameRoot, titleText and
        // summaryText.
        super(bindingComponent, view, 0, (MaterialButton) objArr[10], (TextView) objArr[2], (TextView) objArr[4], (ProgressBar) objArr[6], (LinearLayout) objArr[7], (RecyclerView) objArr[8], (TextView) objArr[5], (RecyclerView) objArr[9]);
        this.dirtyFlags = -1;
        this.headerText.setTag(null);
        this.frameRoot = (FrameLayout) objArr[0];
        this.frameRoot.setTag(null);
        this.titleText = (TextView) objArr[1];
        this.titleText.setTag(null);
        this.summaryText = (TextView) objArr[3];
        this.summaryText.setTag(null);
        this.nameText.setTag(null);
        this.suspendedLabel.setTag(null);
        setRootTag(view);
        // Assigns the 4 bit, which the text masks 5 and 6 and the color test all include, so the
        // first pass fills every label.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Everything below works on the local copy j, so the bits ORed in during this pass
            // never reach dirtyFlags.
            this.dirtyFlags = 0;
        }
        String str = this.secondaryText;
        String str2 = this.primaryText;
        long j4 = j & 4;
        // Records the chosen color branch of each label in the dirty flags
        if (j4 != 0) {
            if (j4 != 0) {
                // Example: on a full rebind j starts at 4. If the two strings match, j becomes 4 |
                // 256 = 260, and otherwise it becomes 4 | 128 = 132. The three checks below add
                // their own bit pair in the same way.
                j |= this.titleText.getResources().getString(R.string.applicationLabel).equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 256 : 128;
            }
            if ((j & 4) != 0) {
                j |= this.suspendedLabel.getResources().getString(R.string.applicationLabel).equals(this.suspendedLabel.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 64 : 32;
            }
            if ((j & 4) != 0) {
                j |= this.summaryText.getResources().getString(R.string.applicationLabel).equals(this.summaryText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 1024 : 512;
            }
            if ((j & 4) != 0) {
                j |= this.nameText.getResources().getString(R.string.applicationLabel).equals(this.nameText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 16 : 8;
            }
        }
        // 6 is 4 | 2, so the header shows primaryText after setPrimaryText or on a full rebind.
        if ((6 & j) != 0) {
            TextViewBindingAdapter.setText(this.headerText, str2);
        }
        // Recoloring is tied to the full-rebind bit. Setting either text leaves the colors alone.
        if ((4 & j) != 0) {
            TextView textView = this.titleText;
            // Each label repeats the same comparison of the same two strings, so all four labels
            // get the same color: theme_color_pressed when they match, and theme_color_ccv
            // otherwise.
            textView.setTextColor(textView.getResources().getString(R.string.applicationLabel).equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.titleText, R.color.theme_color_pressed) : ViewDataBinding.getColorFromResource(this.titleText, R.color.theme_color_ccv));
            TextView textView2 = this.summaryText;
            textView2.setTextColor(textView2.getResources().getString(R.string.applicationLabel).equals(this.summaryText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.summaryText, R.color.theme_color_pressed) : ViewDataBinding.getColorFromResource(this.summaryText, R.color.theme_color_ccv));
            TextView textView3 = this.nameText;
            textView3.setTextColor(textView3.getResources().getString(R.string.applicationLabel).equals(this.nameText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.nameText, R.color.theme_color_pressed) : ViewDataBinding.getColorFromResource(this.nameText, R.color.theme_color_ccv));
            TextView textView4 = this.suspendedLabel;
            textView4.setTextColor(textView4.getResources().getString(R.string.applicationLabel).equals(this.suspendedLabel.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.suspendedLabel, R.color.theme_color_pressed) : ViewDataBinding.getColorFromResource(this.suspendedLabel, R.color.theme_color_ccv));
        }
        // 5 is 4 | 1, so the summary shows secondaryText after setSecondaryText or on a full
        // rebind.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.ui.binding.ShareListBinding
    public void setSecondaryText(String str) {
        this.secondaryText = str;
        synchronized (this) {
            // OR keeps any change from setPrimaryText that is still waiting for a rebind.
            this.dirtyFlags |= 1;
        }
        // Passes 48, the id that setVariable routes to this setter.
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override // app.ui.binding.ShareListBinding
    public void setPrimaryText(String str) {
        this.primaryText = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Passes 15, matching the setVariable branch for this setter.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so there are no field changes to handle.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.progressSetUp, 6);
        sparseIntArray.put(R.id.root_layout, 7);
        sparseIntArray.put(R.id.share_list, 8);
        sparseIntArray.put(R.id.suspended_list, 9);
        sparseIntArray.put(R.id.addSharedUserButton, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The two accepted ids map to the two setters. Any other id returns false, and a
        // non-String value makes the cast throw.
        if (48 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (15 == variableId) {
            setPrimaryText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
