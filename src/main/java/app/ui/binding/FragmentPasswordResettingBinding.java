/*
 * Builds the view binding for a password reset form: a scroll container, two title texts, a
 * checkbox, two password input layouts with their edit fields, and a button. The layout declares
 * no variables and observes no fields, so invalidateAll is the only source of the single dirty
 * bit, 1. On a pass with that bit set, executeBindings gives both titles and the checkbox one of
 * two text colors, chosen by comparing two string resources.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class FragmentPasswordResettingBinding extends PasswordInputBinding {

    public static final SparseIntArray viewIds;
    public final TextView titleText3;
    public long dirtyFlags = -1L;
    public final ScrollView scrollContainer;

    static {
        // Slots 4 to 8 hold views that have ids but no binding expressions; slots 0 to 3 are the
        // tagged views the constructor clears.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layoutRegisterPassword, 4);
        viewIds.put(R.id.edtRegisterPassword, 5);
        viewIds.put(R.id.layoutConfirmPassword, 6);
        viewIds.put(R.id.edtConfirmPassword, 7);
        viewIds.put(R.id.btnRegister, 8);
    }

    public FragmentPasswordResettingBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 9 slots, and null is passed because this layout has no includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private FragmentPasswordResettingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 matches onFieldChange handling nothing. Slot 2 goes to the
        // superclass, which later exposes it as titleText.
        super(bindingComponent, view, 0, (MaterialButton) bindings[8], (CheckBox) bindings[3],
                (TextInputEditText) bindings[7], (TextInputEditText) bindings[5], (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[4], (TextView) bindings[2]);
        checkBox.setTag(null);
        scrollContainer = (ScrollView) bindings[0];
        scrollContainer.setTag(null);
        titleText3 = (TextView) bindings[1];
        titleText3.setTag(null);
        titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs after every view field is assigned, so the first pass can color all three texts.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 1 is the only bit any code here sets in dirtyFlags, so a pass does work only after
        // invalidateAll.
        if ((l & 1L) != 0) {
            if ((l & 1L) != 0) {
                // Content comparison of two getString results. Bits 2 to 64 go only into the
                // local copy and are never read.
                if (titleText.getResources().getString(R.string.applicationLabel).equals(
                        titleText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    l |= 4;
                } else {
                    l |= 2;
                }
            }
            if ((l & 1L) != 0) {
                if (checkBox.getResources().getString(R.string.applicationLabel).equals(
                        checkBox.getResources().getString(R.string.app_name_pelvavio_viewer)))
                    l |= 64;
                else
                    l |= 32;
            }
            if ((l & 1L) != 0) {
                if (titleText3.getResources().getString(R.string.applicationLabel).equals(
                        titleText3.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                    l |= 16;
                } else {
                    l |= 8;
                }
            }

            // Each text view compares the two strings through its own resources: when they match,
            // the color is theme_color_pressed; otherwise it is theme_color_ccv.
            titleText.setTextColor(titleText.getResources().getString(R.string.applicationLabel).equals(
                    titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? getColorFromResource(titleText, R.color.theme_color_pressed) : getColorFromResource(titleText, R.color.theme_color_ccv));
            titleText3.setTextColor(
                    titleText3.getResources().getString(R.string.applicationLabel).equals(titleText3.getResources().getString(R.string.app_name_pelvavio_viewer)) ? getColorFromResource(titleText3, R.color.theme_color_pressed) : getColorFromResource(titleText3, R.color.theme_color_ccv));
            checkBox.setTextColor(checkBox.getResources().getString(R.string.applicationLabel).equals(checkBox.getResources().getString(R.string.app_name_pelvavio_viewer)) ? getColorFromResource(checkBox, R.color.theme_color_pressed) : getColorFromResource(checkBox, R.color.theme_color_ccv));
        }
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
