/*
 * Shows who a camera device is shared with and lets the user add or edit shares and delete
 * suspended invitations. The flow runs in lifecycle order: onCreateView inflates the binding, and
 * onViewCreated reads the device from the arguments, builds both list adapters and registers one
 * observer per ViewModel LiveData. onActivityCreated then asks the ViewModel to fetch the data.
 * Each observer gets this fragment, and the public fields and accessors (sharedUser, shareCount,
 * adapterSuspended, deletingMailAddress, requireBinding, requireAdapterShare) are what outside
 * code can reach on it.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.share_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.camera.sharesettings.DeleteMailObserver
import app.camera.sharesettings.DeviceSettingsShareViewModel
import app.camera.sharesettings.InvalidTokenObserver
import app.camera.sharesettings.ProgressErrorObserver
import app.camera.sharesettings.ShareFragmentErrorObserver
import app.camera.sharesettings.ShareSetupObserver
import app.camera.sharesettings.SharedUserObserver
import app.camera.sharesettings.adapter.ShareListAdapter
import app.camera.sharesettings.adapter.SuspendedShareListAdapter
import app.repository.AppPreferences
import app.ui.binding.ShareListBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.SharedUser
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class DeviceSettingsShareFragment : Fragment() {

    /**
     * Injected lazily by Koin, and read here only for the signed-in user's mail address handed to
     * the share adapter.
     */
    private val sessionRepository: AppPreferences by inject()
    val viewModel: DeviceSettingsShareViewModel by viewModel()

    private lateinit var binding: ShareListBinding
    /**
     * Stays null when there are no arguments or no device, and then both the fetch and the
     * suspended-share delete are skipped.
     */
    var deviceId: String? = null
    private var device: Device? = null
    /**
     * Its share list is indexed by the tapped row position in onItemClick; if it is null, the edit
     * form gets a null "SHARED_USER" entry.
     */
    var sharedUser: SharedUser? = null
    private lateinit var adapterShare: ShareListAdapter
    lateinit var adapterSuspended: SuspendedShareListAdapter

    /**
     * Also the fallback when the device has no subscription setting, so a device without one can
     * have up to 15 shares.
     */
    var shareLimit: Int = 15
    var shareCount = 0
    /**
     * Recorded only after the user confirms a suspended-invitation delete.
     */
    var deletingMailAddress: String? = null

    /**
     * Exposes the lateinit binding, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun requireBinding(): ShareListBinding = binding

    fun requireAdapterShare(): ShareListAdapter = adapterShare

    /**
     * onActivityCreated runs after onViewCreated, so deviceId and adapterShare are already set
     * here; as in DeleteMailObserver's refresh, listsSharesWithOthers (the "share" permission) asks for
     * the shares with other users, and without it for the user's own share.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Nothing is fetched when deviceId is null.
        deviceId?.let { deviceId ->
            viewModel.fetchData(deviceId, adapterShare.listsSharesWithOthers)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ShareListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs whenever the view is torn down, which can happen while the fragment itself stays on
        // the back stack.
        viewModel.resetLiveData()
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            show()
            setTitle(R.string.common_share)
        }
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, device and deviceId stay null and shareLimit keeps its default of 15.
        arguments?.let { args ->
            device = args.getSerializable("device") as Device?
            deviceId = device?.deviceId
            binding.setPrimaryText(device?.setting?.name)
            // For example, a subscription shareLimit of 20 gives 20, and a missing
            // subscriptionSetting gives 15.
            shareLimit = device?.subscriptionSetting?.shareLimit ?: 15
        }

        binding.addUserButton.setOnClickListener {
            // Taps at or over the limit do nothing; with shareLimit 15 and shareCount 15, no form
            // opens.
            if (shareCount < shareLimit) {
                val arguments = Bundle().apply {
                    putSerializable("device", device)
                }
                DeviceSettingsShareAddFragment.show(requireActivity(), R.id.layoutCamera, arguments)
            }
        }

        // user list
        adapterShare = ShareListAdapter(requireContext(),
            object : ShareListAdapter.OnShareClickListener {
                override fun onItemClick(position: Int) {
                    val arguments = Bundle().apply {
                        putSerializable("device", device)
                        putSerializable("SHARED_USER", sharedUser?.share?.get(position))
                    }
                    // activity!! throws if the fragment is no longer attached when the row is
                    // tapped.
                    DeviceSettingsShareAddFragment.show(activity!!, R.id.layoutCamera, arguments)
                }
            })
        binding.shareList.adapter = adapterShare
        // A missing "device" argument or a device without a permissions list counts as lacking
        // "share".
        adapterShare.listsSharesWithOthers = device?.permissions?.contains("share") == true

        // Uses the same "share" check as above, so users who only see their own share cannot add
        // new ones.
        if (device?.permissions?.contains("share") != true) {
            binding.addUserButton.visibility = View.GONE
        }

        // suspended list
        adapterShare.currentMailAddress = sessionRepository.mailAddress
        adapterSuspended = SuspendedShareListAdapter(requireContext(),
            object : SuspendedShareListAdapter.OnSuspendedDeleteListener {
                override fun onDeleteClick(shareToken: String, mailAddress: String) {
                    context?.let { context ->
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(R.string.common_confirm)
                        builder.setMessage(R.string.camera_footer_share_confirm_deletion_invitation)
                        builder.setNegativeButton(R.string.common_cancel, null)
                        // deletingMailAddress is set even when deviceId is null and no delete
                        // request is sent.
                        builder.setPositiveButton(R.string.common_ok) { _, _ ->
                            deviceId?.let { deviceId ->
                                viewModel.deleteSuspended(deviceId, shareToken)
                            }
                            deletingMailAddress = mailAddress
                        }
                        builder.show()
                    }
                }
            })
        binding.suspendedList.adapter = adapterSuspended

        // Bound to viewLifecycleOwner, so these observers are removed in onDestroyView and
        // registered again on the next onViewCreated.
        viewModel.sharedUsers.observe(viewLifecycleOwner, SharedUserObserver(this@DeviceSettingsShareFragment))
        viewModel.deleteSuspendedSuccess.observe(viewLifecycleOwner, DeleteMailObserver(this@DeviceSettingsShareFragment))
        viewModel.invalidToken.observe(viewLifecycleOwner, InvalidTokenObserver(this@DeviceSettingsShareFragment))
        viewModel.createError.observe(viewLifecycleOwner, ShareFragmentErrorObserver(this@DeviceSettingsShareFragment))
        viewModel.fetchError.observe(viewLifecycleOwner, ProgressErrorObserver(this@DeviceSettingsShareFragment))
        viewModel.deleteSuspendedError.observe(viewLifecycleOwner, ShareSetupObserver(this@DeviceSettingsShareFragment))
    }

    companion object {
        val TAG = DeviceSettingsShareFragment::class.java.simpleName

        /**
         * Replaces the container with the share list, on the back stack under TAG like the other
         * settings screens.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            activity.supportFragmentManager.beginTransaction().run {
                // replace removes whatever fragment currently fills the container, and popping the
                // back stack restores it.
                replace(containerViewId, DeviceSettingsShareFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                commit()
            }
        }
    }

}
