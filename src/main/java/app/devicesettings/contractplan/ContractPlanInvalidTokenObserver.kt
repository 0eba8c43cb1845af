/*
 * Opens the invalid-token dialog on the contract-plan fragment's fragment manager each time its
 * LiveData emits, whatever the Boolean is.
 */
package app.devicesettings.contractplan

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.contract_plan.DeviceSettingsContractPlanFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class ContractPlanInvalidTokenObserver(
    private val fragment: DeviceSettingsContractPlanFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // requireFragmentManager throws IllegalStateException if the fragment is not attached when
        // the value arrives.
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
