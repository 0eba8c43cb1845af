/*
 * Shows a fetch error message from the contract-plan view model in an OK/Cancel dialog on the
 * fragment.
 */
package app.devicesettings.contractplan

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.contract_plan.DeviceSettingsContractPlanFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class ContractPlanMessageObserver(
    private val fragment: DeviceSettingsContractPlanFragment
) : Observer<String> {
    override fun onChanged(message: String) {
        // The received text goes into the dialog unchanged, with 300 and null as the other
        // arguments.
        OkCancelPreferenceDialogFragment.showOkCancel(fragment, 300, null, message)
    }
}
