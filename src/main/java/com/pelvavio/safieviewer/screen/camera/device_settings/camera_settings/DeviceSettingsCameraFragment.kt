/*
 * Edits the camera settings of the device passed as the serializable "device" argument.
 * onViewCreated wires every row's control, then registers the result observers and, in one
 * coroutine, hands the device to the view model and fetches the device and its settings. Switches,
 * seek bars, autofocus, reboot and deletion all go through send, which drops changes while
 * isLoaded is false or no device id is known; the toggle groups check the same two conditions
 * themselves. The dewarp, diagnosis and deletion rows open other fragments or a dialog, and the
 * deletion answer returns through onActivityResult.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.devicesettings.camera.AlterDateTimeCoroutine
import app.devicesettings.camera.AlterDetectConnectionCoroutine
import app.devicesettings.camera.AlterDetectMotionCoroutine
import app.devicesettings.camera.AlterDetectSoundCoroutine
import app.devicesettings.camera.AutofocusResultObserver
import app.devicesettings.camera.CameraSettingsObserver
import app.devicesettings.camera.ClearMessageObserver
import app.devicesettings.camera.DeviceSettingsCameraViewModel
import app.devicesettings.camera.InvalidTokenObserver
import app.devicesettings.camera.RebootBegunObserver
import app.devicesettings.camera.RebootErrorObserver
import app.devicesettings.camera.RemovedDataObserver
import app.devicesettings.camera.VoiceCallReceiveObserver
import app.devicesettings.camera.alterAeShutterMinCoroutine
import app.devicesettings.camera.alterLightOn
import app.devicesettings.camera.alterMicOn
import app.devicesettings.camera.alterMicVolume
import app.devicesettings.camera.alterPirSensor
import app.devicesettings.camera.alterSpeakerVolume
import app.devicesettings.camera.alterStreaming
import app.devicesettings.camera.alterWdr
import app.devicesettings.camera.fetchDeviceCoroutine
import app.devicesettings.camera.fetchSettingsCoroutine
import app.devicesettings.camera.removeData
import app.devicesettings.camera.setAutofocus
import app.devicesettings.camera.setDeviceCoroutine
import app.devicesettings.camera.setRebootCoroutine
import app.devicesettings.camera.voiceCallCoroutine
import app.ui.binding.CameraSettingsBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DeviceCamera
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.dewarp_mode.DeviceSettingsCameraDewarpFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiagnosisFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Camera image, audio and detection settings of one device. The rows are filled by
 * CameraSettingsObserver; each change the user makes is sent at once through the view model, and
 * the results come back through the observers registered in onViewCreated.
 */
class DeviceSettingsCameraFragment : Fragment() {

    companion object {
        val TAG: String = DeviceSettingsCameraFragment::class.java.simpleName

        // DeleteRecordDialogFragment answers this request with 1 (delete), 2 (cancel) or 3 (the
        // confirmation word did not match).
        private const val REQUEST_DELETE_RECORD = 310

        /**
         * Replaces the container with the camera settings, on the back stack under TAG like the
         * other settings screens.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            activity.supportFragmentManager.beginTransaction().run {
                replace(containerViewId, DeviceSettingsCameraFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                commit()
            }
        }
    }

    val viewModel: DeviceSettingsCameraViewModel by viewModel()
    lateinit var binding: CameraSettingsBinding

    /**
     * Read from the "device" argument in onViewCreated; with no device both stay null, send does
     * nothing and no settings are fetched.
     */
    var device: Device? = null
    var deviceId: String? = null

    /**
     * The last settings received; null until the first fetch succeeds.
     */
    var deviceCamera: DeviceCamera? = null

    /**
     * The rows, kept hidden until the first settings have been filled in.
     */
    var settingRows: View? = null

    /**
     * False while the rows are being filled from the server, so the listeners below do not send
     * the loaded values back as user changes.
     */
    var isLoaded = false

    private var snackbar: Snackbar? = null

    /**
     * Shows a short message at the bottom of the screen; null dismisses the message shown.
     */
    fun showMessage(message: String?) {
        // Any earlier message is dismissed first, so at most one is visible; without a view, for
        // instance after onDestroyView, nothing new is shown.
        snackbar?.dismiss()
        snackbar = null
        val view = view ?: return
        if (message != null) {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply { show() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CameraSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The title is set on every resume, so it comes back when this screen returns from one pushed
     * on top of it.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            show()
            setTitle(R.string.camera_footer_device_info_camera_setting)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            device = it.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }

        // Reset for each new view, so the controls stay inert until isLoaded is set true again.
        isLoaded = false
        settingRows = binding.preferenceRoot
        // INVISIBLE hides the rows but keeps their space in the layout.
        settingRows?.visibility = View.INVISIBLE

        // A switch's listener also fires when code changes its checked state, which is why every
        // switch goes through send and its isLoaded check.
        switchOf(binding.deviceCamera.root).setOnCheckedChangeListener { _, checked ->
            send { id -> viewModel.alterStreaming(id, checked) }
        }
        switchOf(binding.statusLight.root).setOnCheckedChangeListener { _, checked ->
            send { id -> alterLightOn(viewModel, id, checked) }
        }
        switchOf(binding.deviceMic.root).setOnCheckedChangeListener { _, checked ->
            send { id -> alterMicOn(viewModel, id, checked) }
        }
        // A toggle group reports both the button losing the check and the one gaining it; only the
        // call with checked true sends. The first toggle maps to "hls" and any other to "webrtc".
        groupOf(binding.liveStreamingMode.root).addOnButtonCheckedListener { _, checkedId, checked ->
            if (checked && isLoaded) deviceId?.let {
                viewModel.onAlterStreamingMode(it, if (checkedId == R.id.toggle_first) "hls" else "webrtc")
            }
        }
        groupOf(binding.nightVisionMode.root).addOnButtonCheckedListener { group, checkedId, checked ->
            if (checked && isLoaded) deviceId?.let {
                // The mode is the checked toggle's index from positionOf: checking the third
                // toggle sends 2, and an id outside the group finds no view and gives -1.
                viewModel.onAlterNightVisionMode(it, positionOf(group, checkedId))
            }
        }
        switchOf(binding.wideDynamicRange.root).setOnCheckedChangeListener { _, checked ->
            send { id -> viewModel.alterWdr(id, checked) }
        }
        // The reverse control offers 0 and 180 degrees, the other one 0, 90, 180 and 270.
        groupOf(binding.imageRotateReverse.root).addOnButtonCheckedListener { _, checkedId, checked ->
            if (checked && isLoaded) deviceId?.let {
                // The third argument equals the control's number of choices. Example: the reverse
                // control's second toggle gives onAlterRotation(id, 1, 2), and the third toggle of
                // the 90-degree group gives (id, 2, 4).
                viewModel.onAlterRotation(it, if (checkedId == R.id.toggle_first) 0 else 1, 2)
            }
        }
        groupOf(binding.imageRotate90Degree.root).addOnButtonCheckedListener { group, checkedId, checked ->
            if (checked && isLoaded) deviceId?.let {
                viewModel.onAlterRotation(it, positionOf(group, checkedId), 4)
            }
        }
        // The dewarp screen opens at any time; before the first settings arrive deviceCamera is
        // null, and so is CURRENT_DEWARP_MODE.
        binding.dewarpMode.root.findViewById<Button>(R.id.inner_button).setOnClickListener {
            val args = Bundle().apply {
                putString("CURRENT_DEVICE_ID", deviceId)
                putString("CURRENT_DEWARP_MODE", deviceCamera?.dewarpMode)
            }
            requireActivity().supportFragmentManager.beginTransaction().run {
                // The dewarp screen replaces layoutCamera and is put on the back stack, so back
                // undoes the replacement.
                replace(R.id.layoutCamera, DeviceSettingsCameraDewarpFragment().apply { arguments = args },
                    DeviceSettingsCameraDewarpFragment.TAG)
                addToBackStack(DeviceSettingsCameraDewarpFragment.TAG)
                commit()
            }
        }
        seekBarOf(binding.speakerLevel.root).setOnSeekBarChangeListener(VolumeListener { volume ->
            send { id -> viewModel.alterSpeakerVolume(id, volume) }
        })
        seekBarOf(binding.micLevel.root).setOnSeekBarChangeListener(VolumeListener { volume ->
            send { id -> viewModel.alterMicVolume(id, volume) }
        })
        // The date-time, motion, sound and connection switches build a coroutine object from the
        // device id and the value and invoke it at once inside send.
        switchOf(binding.timeDisplay.root).setOnCheckedChangeListener { _, checked ->
            send { id -> AlterDateTimeCoroutine(viewModel, id, checked)() }
        }
        switchOf(binding.motionDetection.root).setOnCheckedChangeListener { _, checked ->
            send { id -> AlterDetectMotionCoroutine(viewModel, id, checked)() }
        }
        groupOf(binding.sensitivity.root).addOnButtonCheckedListener { _, checkedId, checked ->
            if (checked && isLoaded) deviceId?.let {
                // First toggle "low", second "middle", any other "high".
                viewModel.onAlterMotionSensitivity(it, when (checkedId) {
                    R.id.toggle_first -> "low"
                    R.id.toggle_second -> "middle"
                    else -> "high"
                })
            }
        }
        switchOf(binding.humanSensor.root).setOnCheckedChangeListener { _, checked ->
            send { id -> viewModel.alterPirSensor(id, checked) }
        }
        switchOf(binding.soundDetection.root).setOnCheckedChangeListener { _, checked ->
            send { id -> AlterDetectSoundCoroutine(viewModel, id, checked)() }
        }
        switchOf(binding.connectDetection.root).setOnCheckedChangeListener { _, checked ->
            send { id -> AlterDetectConnectionCoroutine(viewModel, id, checked)() }
        }
        switchOf(binding.voiceCallReceive.root).setOnCheckedChangeListener { _, checked ->
            send { id -> voiceCallCoroutine(viewModel, id, checked) }
        }
        groupOf(binding.powerFrequency.root).addOnButtonCheckedListener { _, checkedId, checked ->
            if (checked && isLoaded) deviceId?.let {
                // The first toggle sends "50", any other "60".
                viewModel.onAlterFlickerMode(it, if (checkedId == R.id.toggle_first) "50" else "60")
            }
        }
        switchOf(binding.preventFlicker.root).setOnCheckedChangeListener { _, checked ->
            send { id -> alterAeShutterMinCoroutine(viewModel, id, checked) }
        }
        // Autofocus also goes through send, so a tap before the settings load is dropped.
        binding.autofocus.root.setOnClickListener {
            send { id -> viewModel.setAutofocus(id) }
        }
        binding.deleteRecord.root.setOnClickListener {
            DeleteRecordDialogFragment().apply {
                arguments = Bundle().apply {
                    // Name and serial come from the device and are null when it is missing.
                    putString("name", device?.setting?.name)
                    putString("serial", device?.serial)
                }
                // setTargetFragment routes the dialog's result to onActivityResult with
                // REQUEST_DELETE_RECORD; the dialog is shown with parentFragmentManager because a
                // target fragment has to belong to the same FragmentManager.
                setTargetFragment(this@DeviceSettingsCameraFragment, REQUEST_DELETE_RECORD)
            }.show(parentFragmentManager, DeleteRecordDialogFragment.TAG)
        }
        binding.cameraDiagnose.root.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction().run {
                // The diagnosis screen receives this fragment's own arguments; requireArguments
                // throws when there are none.
                replace(R.id.layoutCamera, CameraDiagnosisFragment().apply { arguments = this@DeviceSettingsCameraFragment.requireArguments() })
                addToBackStack(null)
                commit()
            }
        }
        // The reboot is sent only from the dialog's OK button; cancel has no listener and just
        // closes the dialog.
        binding.restartDevice.root.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.camera_setting_restart_device)
                .setMessage(R.string.camera_setting_restart_device_confirm)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok) { _, _ -> send { id -> setRebootCoroutine(viewModel, id) } }
                .show()
        }

        // Registered with viewLifecycleOwner, so they stop with this view and each new view
        // registers its own.
        viewModel.deviceCamera.observe(viewLifecycleOwner, CameraSettingsObserver<DeviceCamera>(this))
        viewModel.invalidToken.observe(viewLifecycleOwner, InvalidTokenObserver<Boolean>(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, RebootErrorObserver<String>(this))
        viewModel.successMessage.observe(viewLifecycleOwner, ClearMessageObserver<String>(this))
        viewModel.settingsMessage.observe(viewLifecycleOwner, AutofocusResultObserver<String>(this))
        viewModel.statusMessage.observe(viewLifecycleOwner, RebootBegunObserver<String>(this))
        viewModel.viewModel.observe(viewLifecycleOwner, RemovedDataObserver<String>(this))
        viewModel.busy.observe(viewLifecycleOwner, VoiceCallReceiveObserver<Boolean>(this))

        // Without a device the fetch is skipped.
        val device = device ?: return
        // The three steps run one after another in a single coroutine of the view model's scope,
        // so they go on after this view is destroyed and are cancelled only when the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            setDeviceCoroutine(viewModel, device)
            fetchDeviceCoroutine(viewModel, device.deviceId)
            fetchSettingsCoroutine(viewModel, device.deviceId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snackbar and the rows are dropped with the view, so the old view is not held through
        // them.
        snackbar = null
        settingRows = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a confirmed deletion is sent; a cancel or a wrong confirmation word does nothing.
        if (requestCode == REQUEST_DELETE_RECORD && resultCode == 1) {
            send { id -> viewModel.removeData(id) }
        }
    }

    /**
     * Runs one change for this device in the view model's scope, once the settings are loaded.
     */
    private fun send(change: suspend (String) -> Unit) {
        // Example: before the settings load, isLoaded is false and a toggled switch is dropped;
        // once it is true the change starts in viewModelScope, so it still completes if the user
        // leaves right after.
        val id = deviceId ?: return
        if (!isLoaded) return
        viewModel.viewModelScope.launch { change(id) }
    }

    /**
     * Each row layout carries its control under a shared id, so the lookup is scoped to the row's
     * root to pick that row's control.
     */
    private fun switchOf(row: View): Switch = row.findViewById(R.id.inner_switch)

    private fun groupOf(row: View): MaterialButtonToggleGroup = row.findViewById(R.id.inner_group)

    private fun seekBarOf(row: View): SeekBar = row.findViewById(R.id.inner_seekbar)

    /**
     * Index of a toggle in its group: first 0, second 1, third 2, last 3 (or 2 in a group of
     * three).
     */
    private fun positionOf(group: ViewGroup, checkedId: Int): Int = group.indexOfChild(group.findViewById(checkedId))

    /**
     * Sends a volume once the user lets go of the seek bar.
     */
    private class VolumeListener(private val onVolume: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        // Progress changes and the start of a touch are ignored, so dragging sends nothing until
        // release.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // progress is the bar's position when the finger lifts, within the bar's range.
            onVolume(seekBar.progress)
        }
    }
}
