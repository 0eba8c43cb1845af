/*
 * Pushes each posted subscription list into the contract-plan fragment's adapter so the plan list
 * on screen shows the latest fetch.
 */
package app.devicesettings.contractplan

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.screen.camera.device_settings.contract_plan.DeviceSettingsContractPlanFragment

class ContractPlanListObserver(
    private val fragment: DeviceSettingsContractPlanFragment
) : Observer<List<Subscription>> {
    override fun onChanged(list: List<Subscription>) {
        with(fragment.adapter) {
            this.subscriptions = list
            // The whole list is replaced, so a full data-set refresh is used rather than per-item
            // change events.
            this.notifyDataSetChanged()
        }
    }
}
