/*
 * Shows the settings screen for one camera device, which is passed in the fragment arguments under
 * "device". onCreateView inflates the binding. onViewCreated then fills the rows from that Device,
 * attaches click listeners only where the device's permission and capability strings allow, and
 * observes the view model's LiveData for saved names, firmware state, owner info and session
 * errors. onClick opens each sub-screen in R.id.layoutCamera with the same arguments. A new device
 * name comes back through onActivityResult under request code 701. onDestroyView swaps the
 * observed LiveData fields for empty ones before the next view observes them.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.repository.AppPreferences
import app.ui.binding.SettingsBinding as FragmentDeviceSettingsBinding
import app.devicesettings.DeviceNameErrorObserver
import app.devicesettings.DeviceSettingsViewModel
import app.devicesettings.FirmwareButtonObserver
import app.devicesettings.FirmwareUpdateBegunObserver
import app.devicesettings.OwnerNameObserver
import app.devicesettings.SettingsSavedObserver
import app.devicesettings.fetchFirmwareUpdateInfo
import app.devicesettings.fetchInformation
import app.devicesettings.fetchResource
import app.devicesettings.setDeviceSetting
import app.devicesettings.updateFirmware
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.contract_plan.DeviceSettingsContractPlanFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import com.pelvavio.safieviewer.screen.common.EditTextPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryActivity
import java.io.Serializable
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Doubles as the click listener for every settings row, so onClick tells the rows apart by view
 * id.
 */
class DeviceSettingsFragment : Fragment(), View.OnClickListener, Serializable {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeviceSettingsBinding
    /**
     * Koin view model scoped to this fragment, so it outlives each view that onDestroyView tears
     * down.
     */
    private val viewModel: DeviceSettingsViewModel by viewModel()
    /**
     * Resolved from Koin on first access; only the share-row check in onViewCreated reads it.
     */
    private val appPreferences: AppPreferences by lazy { getKoin().get() }
    /**
     * Read from arguments in onViewCreated. Later code applies !! to it and to its permissions and
     * capabilities, so the arguments must carry a Device with both lists non-null.
     */
    var device: Device? = null
    /**
     * Copied from device; when it is null, the name save, resource fetch, firmware fetch and
     * firmware update are all skipped.
     */
    private var deviceId: String? = null
    companion object {
        val TAG = DeviceSettingsFragment::class.java.simpleName

        /**
         * Replaces whatever is in the container and pushes the change onto the back stack under
         * TAG, so Back returns to the previous screen.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            activity.supportFragmentManager.beginTransaction().run {
                replace(containerViewId, DeviceSettingsFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                commit()
            }
        }
    }

    /**
     * Only a RESULT_OK with request code 701, the code onClick passes to the name dialog, is
     * handled; a missing EXTRA_TEXT returns without change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    701 -> {
                        val text = data?.getStringExtra(Intent.EXTRA_TEXT) ?: return
                        // デバイス名は最大32文字
                        if (text.length <= 32) {
                            // A 32-character name is saved and shown, while a 33-character name
                            // only raises the error dialog. The title is updated on screen even
                            // when deviceId is null and nothing is sent.
                            deviceId?.let { deviceId->
                                viewModel.setDeviceSetting(deviceId, text)
                            }
                            binding.deviceName.setTitleText(text)
                        } else {
                            context?.let {
                                val builder = AlertDialog.Builder(it)
                                builder.setMessage(R.string.device_name_change_error_too_long)
                                builder.setPositiveButton(R.string.common_confirm, NoOpClickListener)
                                builder.show()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * An empty handler; the AlertDialog still dismisses itself when the button is pressed.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    /**
     * One class serves two events: kind 0 shows the invalid-token dialog, kind 1 shows the
     * invalid-client-IP dialog, and any other kind does nothing. The emitted value is ignored.
     */
    private class InvalidDialogObserver(private val kind: Int,
        private val fragment : DeviceSettingsFragment
    ) : Observer<Any> {

        override fun onChanged(t: Any) {
            when (kind) {
                0 -> {
                    // requireFragmentManager throws if the fragment is not attached when the event
                    // arrives.
                    InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
                }
                1 -> {
                    InvalidClientIpDialogFragment.show(fragment.requireFragmentManager())
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A new MutableLiveData holds no value, so observers attached by the next onViewCreated do
        // not receive results left over from this view. deviceResource and invalidClientIpEvent
        // are not reset here.
        viewModel.firmwareUpdateInfo = MutableLiveData()
        viewModel.updateFirmwareResult = MutableLiveData()
        viewModel.invalidTokenEvent = MutableLiveData()
        viewModel.setDeviceSettingResult = MutableLiveData()
        viewModel.errorMessage = MutableLiveData()
        viewModel.userInformation = MutableLiveData()
    }

    /**
     * Runs on each resume and does nothing if the host is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.also { actionBar ->
            actionBar.show()
            actionBar.setTitle(R.string.device_setting)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments this block is skipped and device stays null, so the device!! checks
        // below throw.
        arguments?.also { b ->
            device = b.getSerializable("device") as Device?

            binding.deviceName.setTitleText(device?.setting?.name)

            // A null or empty owner address starts fetchInformation and shows an empty value for
            // now; the result arrives through userInformation, which OwnerNameObserver observes
            // below.
            val mailAddress = device?.owner?.mailAddress.let {
                if(it.isNullOrEmpty()){
                    viewModel.fetchInformation()
                    ""
                }else{
                    it
                }
            }

            binding.deviceOwner.setValueText(mailAddress)

            deviceId = device?.deviceId

            binding.deviceModel.setValueText(device?.model?.description)
            binding.deviceSerial.setValueText(device?.serial)
            binding.deviceFirmware.setSecondText(device?.firmware?.version)

            binding.deviceContractPlan.setSecondText(getString(R.string.common_click_enabled))

            // The network label and Wi-Fi reset rows stay visible only when both capabilities are
            // present; for example, capabilities ["wifi"] hides them.
            val isBleSetting = device!!.capabilities!!.contains("ble_setup")
            val isWifiSetting = device!!.capabilities!!.contains("wifi")
            if (!isBleSetting || !isWifiSetting){
                binding.networkLabel.root.visibility = View.GONE
                binding.wifiResetting.root.visibility = View.GONE
            }

            // Only model id "POCKET2" fetches the resource and shows the battery, Bluetooth and
            // GPS rows; every other model hides those three rows.
            if (device?.model?.modelId == "POCKET2") {
                deviceId?.also { deviceId ->
                    viewModel.fetchResource(deviceId)
                }
                // Runs on each deviceResource emission while the view is alive and rebuilds all
                // three rows from that value.
                viewModel.deviceResource.observe(viewLifecycleOwner, { deviceResource ->
                    val percent = deviceResource.battery?.remain
                    // remain 57.5 rounds to "58"; a missing battery or remain shows the blank
                    // placeholder.
                    val percentHolder = percent?.roundToInt()?.toString() ?: getString(R.string.blank_holder)
                    val chargerState = if (deviceResource.battery?.isChargerConnected == true) {
                        getString(R.string.device_setting_pocket2_battery_ChargerConnected)
                    }
                    else "";
                    binding.battery.setValueText(getString(R.string
                        .device_setting_pocket2_battery_detail, percentHolder, chargerState))

                    val bluetoothDevice = deviceResource.bluetoothAudio
                    // A null name falls back to the blank placeholder, while an empty name means
                    // nothing is connected and shows the disconnected text.
                    var bluetoothDeviceName = bluetoothDevice?.connectedDeviceName
                        ?: getString(R.string.blank_holder)
                    if (bluetoothDeviceName.isEmpty()) {
                        bluetoothDeviceName = getString(R.string.device_setting_pocket2_bluetooth_detail_disconnected)
                    }
                    binding.bluetooth.setValueText(bluetoothDeviceName)

                    val gps: DeviceResource.Gps? = deviceResource.gps
                    val state = gps?.stateString ?: ""
                    var gpsResult = getString(R.string.blank_holder)
                    // Only "on", "off" and "active" are mapped; an empty or any other state leaves
                    // the blank placeholder.
                    if(state.isNotEmpty()){
                        if(state == "on"){
                            gpsResult = getString(R.string.device_setting_pocket2_gps_state_on)
                        }else if(state == "off"){
                            gpsResult = getString(R.string.device_setting_pocket2_gps_state_off)
                        }
                        else if(state == "active"){
                            var latitude = getString(R.string.blank_holder)
                            var longitude = getString(R.string.blank_holder)
                            if(gps?.latitude != null && gps.longitude != null){
                                // toInt truncates toward zero, so 35.68 shows as "35" and -33.9 as
                                // "-33". If either coordinate is null, both show the placeholder.
                                latitude = gps.latitude.toInt().toString()
                                longitude = gps.longitude.toInt().toString()
                            }
                            gpsResult = getString(R.string.device_setting_pocket2_gps_state_active,latitude,longitude)
                        }
                    }
                    binding.gps.setValueText(gpsResult)
                })

                // Reads the latest deviceResource at click time, not the value present when the
                // listener was set. A null or exactly 0.0 coordinate makes the click do nothing.
                val gpsArea: View = view.findViewById(R.id.gps)
                gpsArea.setOnClickListener (View.OnClickListener {
                    val latitude = viewModel.deviceResource.value?.gps?.latitude
                    val longitude = viewModel.deviceResource.value?.gps?.longitude
                    if(latitude == null || longitude == null || latitude == 0.0 || longitude == 0.0){
                        // nothing
                    }else{
                        // Example: latitude 35.681236 and longitude 139.767125 give
                        // "q=@35.681236,139.767125". The %, flag adds grouping separators only for
                        // values of 1000 or more, which are not possible here, and Locale.US keeps
                        // the decimal mark a period.
                        val uri = String.format(Locale.US, "https://www.google.com/maps?q=@%,.6f,%,.6f&zoom=17", latitude, longitude)
                        val mapIntent : Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        startActivity(mapIntent)
                    }
                })
            }else{
                binding.battery.root.visibility = View.GONE
                binding.bluetooth.root.visibility = View.GONE
                binding.gps.root.visibility=View.GONE
            }

        }


        // The update is requested only from the positive button, and only with a deviceId; Cancel
        // just closes the dialog. The outcome arrives through updateFirmwareResult.
        binding.deviceFirmware.innerButton.setOnClickListener {
            context?.also { context ->
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.camera_footer_device_info_firmware_update)
                builder.setMessage(R.string.camera_footer_device_info_firmware_update_description)
                builder.setNegativeButton(R.string.common_cancel, null)
                builder.setPositiveButton(R.string.common_update, DialogInterface.OnClickListener { _, _ ->
                    deviceId?.let { deviceId->
                        viewModel.updateFirmware(deviceId)
                    }
                })
                builder.show()
            }
        }

        // The "device_setting" permission makes the name editable. Without it the row gets no
        // listener and shows no hint.
        if (device!!.permissions!!.contains("device_setting")) {
            view.findViewById<View>(R.id.deviceName).setOnClickListener(this)
            binding.deviceName.setValueText(getString(R.string.common_click_enabled))
        } else {
            binding.deviceName.setValueText("")
        }
        view.findViewById<View>(R.id.deviceContractPlan).setOnClickListener(this)
        // Camera and timer rows need the same permission; without it they have no listener and
        // grey titles, so they cannot be opened.
        if (device!!.permissions!!.contains("device_setting")) {
            view.findViewById<View>(R.id.cameraSetting).setOnClickListener(this)
            view.findViewById<View>(R.id.timerSetting).setOnClickListener(this)
            binding.cameraSetting.setValueText(getString(R.string.common_click_enabled))
            binding.timerSetting.setValueText(getString(R.string.common_click_enabled))
        } else {
            binding.cameraSetting.setValueText("")
            binding.cameraSetting.titleView.setTextColor(Color.GRAY)
            binding.timerSetting.setValueText("")
            binding.timerSetting.titleView.setTextColor(Color.GRAY)
        }
        // Notification settings open only with the "notification" permission; otherwise the row is
        // inert and greyed.
        if (device!!.permissions!!.contains("notification")) {
            view.findViewById<View>(R.id.notificationSetting).setOnClickListener(this)
            binding.notificationSetting.setValueText(getString(R.string.common_click_enabled))
        } else {
            binding.notificationSetting.setValueText("")
            binding.notificationSetting.titleView.setTextColor(Color.GRAY)
        }
        // デバイス共有
        if (device!!.permissions!!.contains("share")) {
            // shareの権限があるときは有効にする
            view.findViewById<View>(R.id.settingShare).setOnClickListener(this)
        } else {
            // shareの権限がないときは、オーナーのメールアドレスと保存済みの値を比較する
            if(device?.owner?.mailAddress != appPreferences.mailAddress){
                // 一致しないとき、有効にする
                view.findViewById<View>(R.id.settingShare).setOnClickListener(this)
            }else{
                // 一致するときは、無効にし、選択できないようにする
                binding.settingShare.setValueText("")
                binding.settingShare.titleView.setTextColor(Color.GRAY)
            }
        }

        if (!device!!.permissions!!.contains("view_contract")) {
            binding.deviceContractPlan.root.visibility = View.GONE
        }

        // サポートへの問い合わせ
        view.findViewById<View>(R.id.settingInquiry).setOnClickListener(this)

        // タグ添付解除
        view.findViewById<View>(R.id.tagAttachRemove).setOnClickListener(this)
        view.findViewById<View>(R.id.wifiResetting).setOnClickListener(this)

        // Hidden before the firmware update info is requested below.
        binding.deviceFirmware.innerButton.visibility = View.GONE

        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed, matching the LiveData reset in onDestroyView.
        viewModel.setDeviceSettingResult.observe(viewLifecycleOwner, SettingsSavedObserver(this))
        viewModel.firmwareUpdateInfo.observe(viewLifecycleOwner, FirmwareButtonObserver(this))
        viewModel.updateFirmwareResult.observe(viewLifecycleOwner, FirmwareUpdateBegunObserver(this))
        viewModel.userInformation.observe(viewLifecycleOwner, OwnerNameObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, DeviceNameErrorObserver(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, InvalidDialogObserver(0, this))
        viewModel.invalidClientIpEvent.observe(viewLifecycleOwner, InvalidDialogObserver(1, this))

        // Firmware info is fetched only with the "device_setting" permission and a non-null
        // deviceId; otherwise the button stays hidden.
        if (device!!.permissions!!.contains("device_setting")) {
            deviceId?.also { deviceId->
                viewModel.fetchFirmwareUpdateInfo(deviceId)
            }
        }
    }

    /**
     * Every sub-screen is placed in R.id.layoutCamera and receives this fragment's own arguments,
     * so each reads the same "device". requireArguments throws if the fragment has none.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.deviceName -> {
                val hint = getString(R.string.camera_footer_device_info_alter_device_name)
                // The current title is passed as the starting text; the edited name comes back to
                // onActivityResult with request code 701.
                EditTextPreferenceDialogFragment.show(this, 701, R.layout.dialog_text, hint, binding.deviceName.titleText)
            }
            R.id.deviceContractPlan -> DeviceSettingsContractPlanFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            R.id.cameraSetting -> DeviceSettingsCameraFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            R.id.timerSetting -> DeviceSettingsTimerFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            R.id.settingShare -> DeviceSettingsShareFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            R.id.notificationSetting -> DeviceSettingsNotificationFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            R.id.settingInquiry -> DeviceSettingsInquiryFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            R.id.tagAttachRemove -> DeviceSettingsTagListFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
            // Starts CameraDiscoveryActivity with the serial under "device_serial"; a device
            // without a serial makes the click do nothing.
            R.id.wifiResetting -> {
                val serial = device?.serial
                if(serial != null){
                    val requireActivity = requireActivity()
                    val intent = Intent(requireActivity, CameraDiscoveryActivity::class.java)
                        .putExtra("device_serial", serial)
                    requireActivity.startActivity(intent)
                }
            }
        }
    }
}
