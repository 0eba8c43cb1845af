/*
 * Runs the talkback screen for one device. The device id arrives in the arguments, and clicks go
 * through TalkbackClickListener. toggleTalkback alternates between opening the audio socket in the
 * view model's scope and closing it. The isStarted flag decides which half runs and is flipped
 * after every toggle, so true means the next toggle starts talkback. A five-minute countdown runs
 * while talkback is on and turns it off when it finishes, and pausing the fragment or destroying
 * its view also turns off a running talkback.
 */
package com.pelvavio.safieviewer.screen.camera

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.ui.binding.TalkbackBaseBinding as FragmentTalkbackBinding
import app.camera.async.closeSocketCoroutine
import app.camera.async.fetchCodecTypeCoroutine
import app.camera.async.InvalidTokenObserver2
import app.camera.async.openSocketCoroutine
import app.camera.async.TalkbackErrorObserver
import app.camera.async.TalkbackViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.primeapp.cloudcamera.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.pelvavio.safieviewer.domain.model.AnalyticsManager

class CameraTalkbackFragment : androidx.fragment.app.Fragment() {

    companion object {
        val TAG: String = CameraTalkbackFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentTalkbackBinding
    /**
     * True while talkback is off. toggleTalkback reads it before flipping it, and onPause and
     * onDestroyView use false to mean talkback is running.
     */
    private var isStarted: Boolean = true
    private var deviceId: String? = null

    private val viewModel: TalkbackViewModel by viewModel()

    private val analyticsManager = AnalyticsManager()
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Counts down 300000 ms in 1000 ms steps, and each tick shows the whole seconds left, so
     * 299500 ms shows 299. Finishing calls toggleTalkback, which takes the stop branch because
     * isStarted is false while talkback runs.
     */
    val countdownTimer = object : CountDownTimer(300000, 1000) {
        override fun onFinish() {
            toggleTalkback()
        }

        override fun onTick(millisUntilFinished: Long) {
            binding.countdownTimerText.text = (millisUntilFinished / 1000).toString()
            Log.d(TAG, (millisUntilFinished / 1000).toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.run {
            // Reads the id that MenuClickListener stores under device_id. Without arguments
            // deviceId stays null, and no socket is ever opened or codec type fetched.
            arguments?.let { this@CameraTalkbackFragment.deviceId = it.getString("device_id") }
            binding = FragmentTalkbackBinding.inflate(inflater, container, false).apply {

                backButton.setOnClickListener(TalkbackClickListener(0, this@CameraTalkbackFragment))

                startTalkback.setOnClickListener(TalkbackClickListener(1, this@CameraTalkbackFragment))

                // Both observers are bound to the view lifecycle, so they stop receiving values
                // once this view is destroyed.
                viewModel.errorMessage.observe(viewLifecycleOwner, TalkbackErrorObserver(this@CameraTalkbackFragment))
                viewModel.tokenInvalid.observe(viewLifecycleOwner, InvalidTokenObserver2(this@CameraTalkbackFragment))
            }
            return binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.run {
            // Fresh LiveData instances drop the last error and token values, which LiveData would
            // otherwise replay to observers attached by a recreated view.
            tokenInvalid = MutableLiveData()
            errorMessage = MutableLiveData()
            if (!isStarted) {
                toggleTalkback()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 300 is the request code TalkbackClickListener passes to requestPermissions. Talkback
        // toggles if any entry in the result array is granted.
        if (requestCode == 300) {
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                toggleTalkback()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * With a null deviceId, the start branch still starts the timer, logs the event and redraws
     * the UI, but it opens no socket. updateTalkbackUi receives the value from before the flip, so
     * true draws the talking state.
     */
    fun toggleTalkback() {
        Log.d(TAG, "onStartStop isStart: $isStarted")
        if (isStarted) {
            deviceId?.let { deviceId -> viewModel.run { scope.launch { openSocketCoroutine(deviceId) } } }
            countdownTimer.start()
            analyticsManager.sendEvent(AnalyticsManager.Event.StartTalkback.string, firebaseAnalytics)
        } else {
            viewModel.run { scope.launch { closeSocketCoroutine() } }
            countdownTimer?.cancel()
            analyticsManager.sendEvent(AnalyticsManager.Event.StopTalkback.string, firebaseAnalytics)
        }
        updateTalkbackUi(isStarted)

        isStarted = !isStarted
    }
    /**
     * Stops a running talkback when the fragment leaves the foreground, which closes the socket
     * and cancels the countdown.
     */
    override fun onPause() {
        super.onPause()

        if (!isStarted) {
            toggleTalkback()
        }
    }

    /**
     * The countdown text is reset before the context check, so it changes even while detached. The
     * icon, label and visibility change only while attached. True shows the on icon tinted with
     * one of two theme colours chosen by comparing the application label, plus the finish label
     * and a visible countdown. False shows the off icon and the send label, and hides the
     * countdown.
     */
    fun updateTalkbackUi(isStarted: Boolean) {
        binding.countdownTimerText.text = getString(R.string.talkback_countdown_base)
        context ?: return
        if (isStarted) {
            if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
                binding.talkbackIcon.setImageResource(R.drawable.img_talkback_on)
                binding.talkbackIcon.setColorFilter(ContextCompat.getColor(context!!, R.color.theme_color_ccv), PorterDuff.Mode.MULTIPLY)
            } else {
                binding.talkbackIcon.setImageResource(R.drawable.img_talkback_on)
                binding.talkbackIcon.setColorFilter(ContextCompat.getColor(context!!, R.color.theme_color), PorterDuff.Mode.MULTIPLY)
            }
            binding.startTalkback.text = getString(R.string.common_finish)
            binding.countdownTimerText.visibility = View.VISIBLE
        } else {
            binding.talkbackIcon.setImageResource(R.drawable.img_talkback_off)
            binding.startTalkback.text = getString(R.string.camera_footer_send_talkback)
            binding.countdownTimerText.visibility = View.GONE
        }
    }

    /**
     * Asks the view model for the device's codec type when an id is known, then draws the idle
     * state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            this@CameraTalkbackFragment.deviceId?.let { deviceId -> scope.launch { fetchCodecTypeCoroutine(deviceId) } }
        }

        updateTalkbackUi(false)
    }
}
