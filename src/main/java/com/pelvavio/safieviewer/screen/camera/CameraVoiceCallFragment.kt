/*
 * Shows a talkback (voice call) panel over a parent camera fragment and drives a
 * VoiceCallViewModel for the device named in the arguments. It shares a CameraViewModel with the
 * parent fragment, using it to keep the live stream going and to mute it during a call. The action
 * button asks for RECORD_AUDIO on every press. When the permission is granted, the result starts a
 * call if isTalkbackOn is false and ends it if true, and each case sends an analytics event.
 * LiveData events from the view model then switch orientation, mute and button state between on
 * and off, and report errors in dialogs. Pausing the fragment or destroying its view resets the
 * call.
 */
package com.pelvavio.safieviewer.screen.camera

import android.Manifest.permission
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.ToolbarBinding
import app.camera.async.CameraViewModel
import app.camera.async.VoiceCallViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager

class CameraVoiceCallFragment : Fragment() {
    companion object {
        @JvmField
        val TAG = CameraVoiceCallFragment::class.simpleName
    }

    private lateinit var binding: ToolbarBinding

    private var isTalkbackOn = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * If this is null, onViewCreated returns early, and the panel gets no touch blocking,
     * listeners or observers.
     */
    private val deviceId by lazy { arguments?.getString("ARG_DEVICE_ID") }
    /**
     * A missing argument becomes an empty string, so the check at the end of onViewCreated fails
     * and no permission request starts by itself.
     */
    private val callType : String by lazy { arguments?.getString("ARG_TYPE") ?: "" }

    /**
     * This field outlives view recreation, so the automatic permission request runs once per
     * fragment instance, not once per view.
     */
    private var shouldRequestPermission = true
    private val analyticsManager =
        AnalyticsManager()

    /**
     * This view model is scoped to the parent fragment, so requireParentFragment throws if this
     * fragment is not nested in another.
     */
    private val cameraViewModel by viewModel<CameraViewModel>(
        from = { requireParentFragment() })
    val voiceCallViewModel by viewModel<VoiceCallViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarBinding.inflate(
            inflater,
            container, false
        )
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        voiceCallViewModel.resetCallState()
    }

    override fun onPause() {
        super.onPause()
        // Resetting here as well ends a call as soon as the fragment leaves the foreground, not
        // only when its view is torn down.
        voiceCallViewModel.resetCallState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity ?: return
        val context = context ?: return
        val deviceId = deviceId ?: return
        val voiceCallViewModel = voiceCallViewModel

        voiceCallViewModel.initVoiceCall(deviceId, context)

        cameraViewModel.ensureLiveStream()

        binding.root.setOnTouchListener(ConsumeTouchListener)
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }

        // The callback reads isTalkbackOn when the result arrives, so this one launcher both
        // starts and stops calls.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                when {
                    isGranted -> {
                        // isTalkbackOn becomes true only when connectionEvent fires. A press after
                        // startVoiceCall but before that event therefore starts a call again.
                        if (isTalkbackOn) {
                            voiceCallViewModel.resetCallState()
                            analyticsManager.sendEvent(
                                AnalyticsManager.Event.StopVoiceCall.string,
                                firebaseAnalytics
                            )
                        } else {
                            voiceCallViewModel.startVoiceCall()
                            analyticsManager.sendEvent(
                                AnalyticsManager.Event.StartVoiceCall.string,
                                firebaseAnalytics
                            )
                        }
                    }
                    else -> {
                        // A denial only shows this message and leaves the call state alone.
                        AlertDialog.Builder(context)
                            .setMessage(R.string.bottom_text_no_accessibility_to_audio)
                            .setPositiveButton(R.string.common_ok, null)
                            .show()
                    }
                }
            }

        binding.actionButton.setOnClickListener {
            requestPermissionLauncher.launch(permission.RECORD_AUDIO)
        }

        // This sets the off appearance to match isTalkbackOn starting as false.
        updateTalkbackUi()

        voiceCallViewModel.connectionEvent.observe(viewLifecycleOwner, {
            // The camera's audio stays muted for the whole call, and hangUpEvent sets it back to
            // false.
            cameraViewModel.isMuted.value = true
            // Keep the screen orientation fixed while talking
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            isTalkbackOn = true

            // If the fragment is detached, the handler stops here after updating the state. The
            // icon and label are then left as they were.
            val viewContext = this.context ?: return@observe
            binding.iconView.setImageResource(R.drawable.img_talkback_on)
            // The multiply tint is applied only when the application label equals exactly this
            // string.
            if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
                binding.iconView.setColorFilter(
                    viewContext.getColor(R.color.theme_color_ccv),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            binding.actionButton.text = getString(R.string.common_finish)
        })
        voiceCallViewModel.hangUpEvent.observe(viewLifecycleOwner, {
            cameraViewModel.isMuted.value = false
            // Hanging up sets FULL_USER, not whatever orientation was in effect before the call
            // connected.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            isTalkbackOn = false

            updateTalkbackUi()
        })

        voiceCallViewModel.errorMessageId.observe(viewLifecycleOwner, {
            AlertDialog.Builder(context)
                .setTitle(R.string.voice_call_error_title)
                .setMessage(it)
                .setPositiveButton(R.string.common_ok, null)
                .show()
        })

        // Socket failures always show a fixed message, while the other two error streams pass
        // their value to setMessage.
        voiceCallViewModel.socketErrorEvent.observe(viewLifecycleOwner, {
            AlertDialog.Builder(context)
                .setTitle(R.string.voice_call_error_title)
                .setMessage(R.string.voice_call_error_web_socket)
                .setPositiveButton(R.string.common_ok, null)
                .show()
        })

        voiceCallViewModel.errorMessage.observe(viewLifecycleOwner, {
            AlertDialog.Builder(context)
                .setTitle(R.string.voice_call_error_title)
                .setMessage(it)
                .setPositiveButton(R.string.common_ok, null)
                .show()
        })

        // For a "voicecall" launch, the first view creation asks for the permission without a
        // button press. A grant then starts the call straight away.
        if (shouldRequestPermission && callType == "voicecall") {
            shouldRequestPermission = false
            requestPermissionLauncher.launch(permission.RECORD_AUDIO)
        }
    }

    /**
     * This resets only the icon, tint and label. isTalkbackOn is left as it is, so callers change
     * it themselves.
     */
    fun updateTalkbackUi() {
        binding.iconView.setImageResource(R.drawable.img_talkback_off)
        binding.iconView.clearColorFilter()
        binding.actionButton.text = getString(R.string.camera_footer_send_talkback)
    }

    // Consumes all touches so they do not reach the views underneath
    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }
    }
}
