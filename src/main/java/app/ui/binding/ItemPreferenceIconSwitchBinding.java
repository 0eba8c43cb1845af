/*
 * Builds the view binding for a preference row with an icon, a title, a subtitle and a switch. Bit
 * 1 comes from setSecondText, bit 2 from setFirstText and bit 4 from invalidateAll. On a full
 * refresh executeBindings tints the icon and writes both texts; otherwise it writes only the text
 * whose bit is set.
 */
package app.ui.binding;

import static android.os.Build.VERSION.SDK_INT;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemPreferenceIconSwitchBinding extends SwitchTextBinding {

    public static final SparseIntArray viewIds;
    public final TextView titleText;
    public final TextView subtitleText;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // Only the switch is id-only; slots 0 to 3 are tagged views cleared in the constructor.
        viewIds.put(R.id.inner_switch, 4);
    }

    public ItemPreferenceIconSwitchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private ItemPreferenceIconSwitchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The switch from slot 4 and the icon from slot 1 go to the superclass, which exposes the
        // icon as iconView.
        super(bindingComponent, view, 0, (Switch) bindings[4], (ImageView) bindings[1]);
        iconView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[3];
        subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l;
        // These locals hide the view fields of the same names, so the writes below use this. to
        // reach the TextViews.
        String titleText;
        String subtitleText;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }

        subtitleText = secondText;
        titleText = firstText;
        boolean isViewerLabel = false;
        // Bit 4 is set only by invalidateAll, so the icon tint is applied only on a full refresh.
        if ((l & 0x4) != 0) {
            if ((l != 0)) {
                if (iconView.getResources().getString(R.string.applicationLabel).equals(iconView.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    isViewerLabel = true;
                } else {
                    isViewerLabel = false;
                }
                if (isViewerLabel) {
                    l |= 16;
                } else {
                    l |= 8;
                }
            }
            // setImageTintList exists only from API 21; older devices show the icon untinted.
            if (SDK_INT >= 21)
                iconView.setImageTintList(
                        ColorStateList.valueOf(getColorFromResource(iconView, iconView.getResources().getString(R.string.applicationLabel).equals(iconView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.theme_color : R.color.theme_color_ccv)));
        }

        // Mask 5 is bit 1 or 4. For example, setSecondText("x") stores "x" in firstText and sets
        // bit 1, and 1 & 5 = 1, so the title view shows "x".
        if ((l & 5) != 0)
            TextViewBindingAdapter.setText(this.titleText, titleText);
        // Mask 6 is bit 2 or 4, so the subtitle is written after setFirstText or a full refresh.
        if ((l & 6) != 0)
            TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any pending text bits, but both text masks include 4, so nothing
            // is skipped.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void setFirstText(String firstText) {
        this.secondText = firstText;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String secondText) {
        this.firstText = secondText;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setFirstText((String) variable);
        }
        else if (35 == variableId) {
            setSecondText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
