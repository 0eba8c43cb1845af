/*
 * Binds a layout whose root LinearLayout includes the same device-info item layout four times,
 * each with its own CarsInfoBinding. On a full invalidation it writes four fixed string resources
 * into the items through setPlateNumber, then runs each item's pending bindings. The parent keeps
 * its own dirty bits, but it also reports, invalidates and executes the four child bindings, so a
 * caller only needs to drive this object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class DeviceInfoBinding extends FourItemBinding {

    /**
     * Describes four includes at binding slots 1 to 4 under the root at slot 0, all inflated from
     * the same item layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_device_info", "item_device_info", "item_device_info", "item_device_info"}, new int[]
                {1, 2, 3, 4}, new int[]{R.layout.item_device_info, R.layout.item_device_info, R.layout.item_device_info, R.layout.item_device_info});
    }

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four included bindings. No plain view ids are mapped,
        // hence the null id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }
    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the superclass in the order 4, 2, 3, 1. The superclass parameter order
        // decides which named field each one becomes, so reordering here swaps rows.
        super(bindingComponent, root, 4
                , (app.ui.binding.CarsInfoBinding) bindings[4]
                , (app.ui.binding.CarsInfoBinding) bindings[2]
                , (app.ui.binding.CarsInfoBinding) bindings[3]
                , (app.ui.binding.CarsInfoBinding) bindings[1]
        );
        // setContainedBinding ties each child to this binding. The null checks skip an item that
        // was not found in the layout.
        if(this.enterpriseDeviceCount != null) {
            setContainedBinding(this.enterpriseDeviceCount);
        }
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        if(this.ownedDeviceCount != null) {
            setContainedBinding(this.ownedDeviceCount);
        }
        if(this.sharedDeviceCount != null) {
            setContainedBinding(this.sharedDeviceCount);
        }
        if(this.totalDeviceCount != null) {
            setContainedBinding(this.totalDeviceCount);
        }
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 0x10 is set only by invalidateAll and by the initial all-ones value. The four labels
        // are therefore written once per full invalidation, not when an item changes.
        if ((dirtyFlags & 0x10L) != 0) {
            String textViewSetTextAndroidStringDeviceSettingEnterprise=getRoot().getResources().getString(R.string.device_setting_enterprise);
            this.enterpriseDeviceCount.setPlateNumber(textViewSetTextAndroidStringDeviceSettingEnterprise);
            String textViewSetTextAndroidStringDeviceSettingOwner=getRoot().getResources().getString(R.string.device_setting_owner);
            this.ownedDeviceCount.setPlateNumber(textViewSetTextAndroidStringDeviceSettingOwner);
            String textViewSetTextAndroidStringDeviceSettingShare=getRoot().getResources().getString(R.string.device_setting_share);
            this.sharedDeviceCount.setPlateNumber(textViewSetTextAndroidStringDeviceSettingShare);
            String textViewSetTextAndroidStringDeviceSettingDeviceCount=getRoot().getResources().getString(R.string.device_setting_device_count);
            this.totalDeviceCount.setPlateNumber(textViewSetTextAndroidStringDeviceSettingDeviceCount);
        }

        // The children are executed on every pass, whatever bits were set, so their own pending
        // changes are flushed whenever the parent runs.
        executeBindingsOn(this.totalDeviceCount);
        executeBindingsOn(this.ownedDeviceCount);
        executeBindingsOn(this.sharedDeviceCount);
        executeBindingsOn(this.enterpriseDeviceCount);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After the parent's own bits, each child is asked too, so a pending change in any item
        // keeps the whole binding pending.
        if (totalDeviceCount.hasPendingBindings()) {
            return true;
        }
        if (ownedDeviceCount.hasPendingBindings()) {
            return true;
        }
        if (sharedDeviceCount.hasPendingBindings()) {
            return true;
        }
        if (enterpriseDeviceCount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits with 0x10 and also invalidates each child. The next pass therefore
            // both rewrites the labels and rebinds every item.
            mDirtyFlags = 0x10L;
        }
        totalDeviceCount.invalidateAll();
        ownedDeviceCount.invalidateAll();
        sharedDeviceCount.invalidateAll();
        enterpriseDeviceCount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to one child each. A handler sets its bit only for fieldId 0,
        // the data binding id for all properties. Returning true makes the library request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((app.ui.binding.CarsInfoBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((app.ui.binding.CarsInfoBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((app.ui.binding.CarsInfoBinding) object, fieldId);
            case 3 :
                return onChangeFourthItem((app.ui.binding.CarsInfoBinding) object, fieldId);
        }
        // Unknown local ids are reported as not handled.
        return false;
    }

    /**
     * Bits 0x1 to 0x8 only keep the binding pending. executeBindings acts on 0x10 and runs the
     * children regardless of these bits.
     */
    private boolean onChangeFirstItem(app.ui.binding.CarsInfoBinding enterpriseDeviceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondItem(app.ui.binding.CarsInfoBinding ownedDeviceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdItem(app.ui.binding.CarsInfoBinding sharedDeviceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourthItem(app.ui.binding.CarsInfoBinding totalDeviceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
}
