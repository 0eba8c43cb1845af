/*
 * Lists the contract plans of one device in a RecyclerView, fetching them through the view model
 * with an owner request or a shared request depending on whether the signed-in user owns the
 * device. The device arrives as a Serializable under "device" and is read in onViewCreated. The
 * fetch is sent from onActivityCreated, which relies on onViewCreated having set the device first.
 * Loaded lists, invalid-token events and error messages come back through three observers tied to
 * the view lifecycle. The companion show helper places the screen in a given container.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.contract_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import app.repository.AppPreferences
import app.ui.binding.RecyclerBinding as FragmentDeviceSettingsContractPlanBinding
import app.devicesettings.contractplan.ContractPlanInvalidTokenObserver
import app.devicesettings.contractplan.ContractPlanListObserver
import app.devicesettings.contractplan.ContractPlanMessageObserver
import app.devicesettings.contractplan.ContractPlanViewModel
import contract.plan.ContractPlanAdapter
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 契約プラン一覧画面
 */
class DeviceSettingsContractPlanFragment : Fragment() {

    companion object {
        val TAG: String = DeviceSettingsContractPlanFragment::class.java.simpleName

        /**
         * Replaces the container with the plan list, on the back stack under TAG like the other
         * settings screens.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            // Committing schedules the transaction, so the fragment is not yet attached when show
            // returns.
            activity.supportFragmentManager.beginTransaction().run {
                replace(containerViewId, DeviceSettingsContractPlanFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                commit()
            }
        }
    }

    /**
     * Both stay null when the arguments lack a device, and in that case no fetch is made.
     */
    private var deviceId: String? = null
    private var device: Device? = null
    private val viewModel: ContractPlanViewModel by viewModel()
    /**
     * Supplies the stored mail address that is compared with the device owner's address.
     */
    private val userSession: AppPreferences by inject()

    /**
     * Assigned in onViewCreated; the observers and any other code that touch it earlier would
     * throw because it is lateinit.
     */
    lateinit var adapter: ContractPlanAdapter
    private lateinit var binding: FragmentDeviceSettingsContractPlanBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDeviceSettingsContractPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // アーギュメント設定
        this.arguments?.let {
            // The nullable cast accepts a missing entry, leaving device and deviceId null instead
            // of throwing.
            device = it.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }

        val context = requireContext()

        // RecyclerView設定
        adapter = ContractPlanAdapter(context)
        // Adds a vertical divider between rows of the plan list.
        binding.planList.addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        binding.planList.adapter = adapter

        viewModel.let { vm ->
            vm.subscriptionListLiveData.observe(viewLifecycleOwner, ContractPlanListObserver(this))
            vm.invalidTokenLiveData.observe(viewLifecycleOwner, ContractPlanInvalidTokenObserver(this))
            vm.errorMessageLiveData.observe(viewLifecycleOwner, ContractPlanMessageObserver(this))
        }
    }

    /**
     * A null owner gives a null address, which matches only a null stored address; any mismatch
     * sends the shared fetch instead of the owner fetch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // アイテム取得
        deviceId?.let { id ->
            device?.let { device ->
                if (device.owner?.mailAddress == userSession.mailAddress) {
                    // オーナー
                    viewModel.onRequestFetch(id)
                } else {
                    // 共同オーナー
                    viewModel.onRequestFetchShared(id)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        val host = activity as? AppCompatActivity
        host?.supportActionBar?.let {
            // show and setTitle run on the support action bar on each start; setTitle takes the contract
            // plan title string.
            it.show()
            it.setTitle(R.string.common_contract_plan)
        }
    }
}
