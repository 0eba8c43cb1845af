/*
 * Binds a support settings screen: one included category header and five included preference rows
 * inside a LinearLayout, with their texts filled from string resources. The constructor gets the
 * six included bindings through INCLUDES, registers each as a contained binding and invalidates
 * everything. Field ids 0 to 5 each own one dirty bit from 1 to 32. Bit 64 is the full refresh,
 * and it is the only bit that writes the resource strings. executeBindings then runs every
 * included binding, and hasPendingBindings and invalidateAll likewise cover this binding plus all
 * six children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import app.util.StringBuilders;
import androidx.databinding.DataBindingComponent;

public class SupportSettingsBinding extends ItemBaseBinding {

    /**
     * Slot 0, the root, includes item_preference_category in slot 1 and item_preference_text in
     * slots 2 to 6, each with its layout resource. 7 is the total slot count.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Starts with every bit set. Bits 1 to 32 follow the six watched children, and bit 64 asks for
     * the resource texts to be written.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"item_preference_category", "item_preference_text",
                "item_preference_text", "item_preference_text", "item_preference_text", "item_preference_text"},
                new int[]{1, 2, 3, 4, 5, 6},
                new int[]{R.layout.item_preference_category, R.layout.item_preference_text,
                        R.layout.item_preference_text, R.layout.item_preference_text,
                        R.layout.item_preference_text, R.layout.item_preference_text});
    }

    public SupportSettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, null));
    }

    private SupportSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The superclass gets 6 as the local field count, matching the six ids handled in
        // onFieldChange. The slots go in the order its constructor takes them: slot 1 as a
        // TextBinding, then 5, 2 and 6, the root layout from slot 0, then 3 and 4.
        super(bindingComponent, view, 6, (TextBinding) objects[1], (PreferenceTextBinding) objects[5], (PreferenceTextBinding) objects[2],
                (PreferenceTextBinding) objects[6], (LinearLayout) objects[0], (PreferenceTextBinding) objects[3], (PreferenceTextBinding) objects[4]);
        // Each child is attached to this binding with setContainedBinding, but only when its slot
        // held a binding.
        ViewDataBinding viewDataBinding = this.headerBar;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.firstItem;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ViewDataBinding viewDataBinding3 = this.secondItem;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.thirdItem;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        // Only the root layout's tag is cleared here.
        this.itemLayout.setTag(null);
        ViewDataBinding viewDataBinding5 = this.fourthItem;
        if (viewDataBinding5 != null) {
            setContainedBinding(viewDataBinding5);
        }
        ViewDataBinding viewDataBinding6 = this.fifthItem;
        if (viewDataBinding6 != null) {
            setContainedBinding(viewDataBinding6);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Resource strings are written only on a full refresh, so a bit set by onFieldChange alone
        // leaves the texts as they are. secondItem gets no value text in this block.
        if ((j & 64) != 0) {
            PreferenceTextBinding viewDataBinding = this.firstItem;
            StringBuilders.setTextFromResource(getRoot(), R.string.common_help, viewDataBinding);

            // The value text is read from the root's resources and passed through the child's own
            // setter. In PreferenceTextBindingImpl that setter marks the child dirty, so the
            // executeBindingsOn calls below pick the change up.
            this.firstItem.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
            viewDataBinding = this.secondItem;
            StringBuilders.setTextFromResource(getRoot(), R.string.common_no_agency_data, viewDataBinding);

            viewDataBinding = this.thirdItem;
            StringBuilders.setTextFromResource(getRoot(), R.string.common_privacy_policy, viewDataBinding);

            this.thirdItem.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
            viewDataBinding = this.fourthItem;
            StringBuilders.setTextFromResource(getRoot(), R.string.common_do_send_mail_to_support, viewDataBinding);

            this.fourthItem.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
            viewDataBinding = this.fifthItem;
            StringBuilders.setTextFromResource(getRoot(), R.string.common_terms_of_use, viewDataBinding);

            this.fifthItem.setValueText(getRoot().getResources().getString(R.string.common_click_enabled));
        }
        // Each child's pending changes, including the values just set above, are flushed in this
        // same pass.
        executeBindingsOn(this.headerBar);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.fourthItem);
        executeBindingsOn(this.fifthItem);
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.thirdItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own mask is read under the lock, while the children are queried
            // outside it. The first child with pending work makes the result true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBar.hasPendingBindings()) {
            return true;
        } else if (this.secondItem.hasPendingBindings()) {
            return true;
        } else if (this.fourthItem.hasPendingBindings()) {
            return true;
        } else if (this.fifthItem.hasPendingBindings()) {
            return true;
        } else if (this.firstItem.hasPendingBindings()) {
            return true;
        } else if (this.thirdItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        PreferenceTextBinding preferenceTextBinding;
        boolean z = false;
        boolean z2 = true;
        // Each case checks the change id i2. Only id 0 marks the field's bit and returns true,
        // while any other id or an unknown field index returns false. Example: field 3 with id 0
        // sets bit 8.
        switch (i) {
            case 0:
                preferenceTextBinding = (PreferenceTextBinding) obj;
                if (i2 == 0) {
                    z = true;
                }
                if (!z) {
                    z2 = false;
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                z2 = z;
                break;
            case 1:
                preferenceTextBinding = (PreferenceTextBinding) obj;
                if (i2 == 0) {
                    z = true;
                }
                // Case 1 breaks with z2 still true after setting bit 2, and otherwise copies
                // false, so it returns the same results as the other cases.
                if (z) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    break;
                }
                z2 = z;
                break;
            case 2:
                TextBinding textBinding = (TextBinding) obj;
                if (i2 == 0) {
                    z = true;
                }
                if (!z) {
                    z2 = false;
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                z2 = z;
                break;
            case 3:
                preferenceTextBinding = (PreferenceTextBinding) obj;
                if (i2 == 0) {
                    z = true;
                }
                if (!z) {
                    z2 = false;
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                z2 = z;
                break;
            case 4:
                preferenceTextBinding = (PreferenceTextBinding) obj;
                if (i2 == 0) {
                    z = true;
                }
                if (!z) {
                    z2 = false;
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                z2 = z;
                break;
            case 5:
                preferenceTextBinding = (PreferenceTextBinding) obj;
                if (i2 == 0) {
                    z = true;
                }
                if (!z) {
                    z2 = false;
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                z2 = z;
                break;
            default:
                z2 = false;
                break;
        }
        return z2;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any of bits 1 to 32 set earlier; the full
            // refresh writes all the texts and runs every child anyway.
            this.dirtyFlags = 64;
        }
        // Each child is invalidated too, so the next pass rewrites the children's own views as
        // well as the texts set here.
        this.headerBar.invalidateAll();
        this.secondItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
