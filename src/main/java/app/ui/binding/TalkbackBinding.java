/*
 * Binds the talkback layout without variables, styling two views by app label. The public
 * constructor maps seven slots: slots 0 to 2 are found by binding tag and slots 3 to 6 by id
 * through sViewsWithIds. The constructor then registers the binding and calls invalidateAll, which
 * sets only bit 1. On that bit, executeBindings compares the applicationLabel and
 * app_name_pelvavio_viewer strings and picks the title background colour and the subtitle drawable
 * from the result.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public class TalkbackBinding extends TalkbackBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public TalkbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private TalkbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent as 1 title, 3 back, 2 subtitle, 0 content layout, 6 action, 5
        // icon and 4 summary.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0], (MaterialButton) bindings[6], (ImageView) bindings[5], (TextView) bindings[4]);
        // Only the tag-located slots 0 to 2 have binding tags to clear, because slots 3 to 6 were
        // found by id.
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        // Maps btnHomeAsUp, talkback_label, talkbackImageOnOff and startTalkback to slots 3 to 6.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btnHomeAsUp, 3);
        sViewsWithIds.put(R.id.talkback_label, 4);
        sViewsWithIds.put(R.id.talkbackImageOnOff, 5);
        sViewsWithIds.put(R.id.startTalkback, 6);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is set only by invalidateAll, so the styling below runs once per invalidation.
        if ((dirtyFlags & 1) != 0) {
            if ((dirtyFlags & 1) != 0) {
                // The comparison uses equals on two strings, which tests their content.
                dirtyFlags |= this.titleView.getResources().getString(R.string.applicationLabel).equals(this.titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 16 : 8;
            }
            // Records the subtitle comparison in the local copy as bit 4 when the strings match,
            // otherwise 2.
            if ((dirtyFlags & 1) != 0) {
                dirtyFlags |= this.subtitleView.getResources().getString(R.string.applicationLabel).equals(this.subtitleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 4 : 2;
            }
        }
        if ((dirtyFlags & 1) != 0) {
            // The title background is theme_color when the two strings have equal text, otherwise
            // theme_color_ccv, applied as a plain ColorDrawable.
            this.titleView.setBackground(new ColorDrawable(getColorFromResource(this.titleView, this.titleView.getResources().getString(R.string.applicationLabel).equals(this.titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.theme_color : R.color.theme_color_ccv)));
            // AppCompatResources.getDrawable is used so the drawable also resolves on older API
            // levels, including vector resources.
            this.subtitleView.setBackground(AppCompatResources.getDrawable(this.subtitleView.getContext(), this.subtitleView.getResources().getString(R.string.applicationLabel).equals(this.subtitleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.drawable.bg_talkback_count_down : R.drawable.bg_talkback_count_down_ccv));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so any previous bits collapse to the single refresh bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only bit 1 is ever set, so this is true exactly between invalidateAll and the next
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
