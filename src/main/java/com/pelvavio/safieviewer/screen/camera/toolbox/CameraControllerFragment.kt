/*
 * Shows the playback control panel for one camera device as a nested fragment. It reads device and
 * display options from its arguments and wires buttons to ClickListener by integer action code.
 * Calendar, time-scale and timeline choices go to a CameraViewModel it shares with its parent
 * fragment, while record state, calendar days and installation go through a
 * CameraControllerViewModel. Observers registered in onViewCreated, and the listeners, work back
 * through the public binding, the view models and the companion helpers, so onCreateView must run
 * before any of them.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import app.ui.binding.CalendarControllerBinding as FragmentCameraControllerBinding
import app.camera.async.CameraViewModel
import app.camera.toolbox.CameraControllerViewModel
import app.camera.toolbox.CalendarDaysObserver
import app.camera.toolbox.InstallationCompleteObserver
import app.camera.toolbox.InvalidTokenDialogObserver
import app.camera.toolbox.LiveStateObserver
import app.camera.toolbox.PlaybackControlsObserver
import app.camera.toolbox.RecordListObserver
import app.camera.toolbox.RecordTimeObserver
import app.camera.toolbox.ShowMessageObserver
import app.camera.toolbox.fetchRecordState
import app.camera.toolbox.finishInstallation
import app.camera.toolbox.calendar.WeekGridAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraControllerFragment : Fragment() {

    companion object {
        val TAG: String = CameraControllerFragment::class.java.simpleName

        /**
         * Builds the bundle that onCreate and onViewCreated read later, then replaces the
         * container's content and adds the transaction to the back stack under TAG, so popping the
         * back stack (action 0) removes the panel again. The ssIndex value is stored as
         * playback_rate and later searched as a rate value, e.g. 10 becomes index 2.
         */
        fun show(fragmentManager: FragmentManager, containerViewId: Int, deviceId: String, deviceName: String, ssIndex: Int, isFinishingInstallation: Boolean, portraitCalendarIndex: Int = -1) {
            val transaction = fragmentManager.beginTransaction()
            val newFragment = CameraControllerFragment()
            val args = Bundle()
            args.putString("device_id", deviceId)
            args.putString("device_name", deviceName)
            args.putInt("playback_rate", ssIndex)
            args.putBoolean("is_under_construction", isFinishingInstallation)
            args.putInt("portrait_calendar_index", portraitCalendarIndex)
            newFragment.arguments = args
            transaction.replace(containerViewId, newFragment, TAG)
            transaction.addToBackStack(TAG)
            transaction.commit()
        }

        fun isShown(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag(TAG) != null
        }

        /**
         * Stores the new state even without a context, but recolors the button by app label and
         * swaps the icon (stop while playing, play otherwise) only when a context is present.
         */
        fun updatePlayButton(fragment: CameraControllerFragment, playing: Boolean) {
            fragment.isPlaying = playing
            fragment.context?.let {
                if (fragment.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW")
                    fragment.binding.playPauseButton.setColorFilter(it.getColor(R.color.theme_color_ccv), PorterDuff.Mode.MULTIPLY)
                else
                    fragment.binding.playPauseButton.setColorFilter(it.getColor(R.color.theme_color), PorterDuff.Mode.MULTIPLY)

                if (playing)
                    fragment.binding.playPauseButton.setImageResource(R.drawable.btn_stop_white)
                else
                    fragment.binding.playPauseButton.setImageResource(R.drawable.btn_play_white)
            }
        }

        fun updateEventButtons(fragment: CameraControllerFragment, currentTime: Long) {
            // Back is enabled only if the earliest event is before currentTime, and next only if
            // the latest event is after it. With no events, the fallbacks Long.MAX_VALUE and 0
            // keep both off for any non-negative time. For example, events at 100 and 500 enable
            // both buttons at 300, but only back at 600.
            fragment.binding.btnBackEvent.isEnabled = (fragment.playerViewModel.eventsLiveData.value?.firstOrNull()?.epoch ?: Long.MAX_VALUE) < currentTime
            fragment.binding.btnNextEvent.isEnabled = currentTime < (fragment.playerViewModel.eventsLiveData.value?.lastOrNull()?.epoch ?: 0L)
        }

        /**
         * Must stay sorted ascending for the binarySearch in onViewCreated; setPlaybackRate takes
         * an index into this array.
         */
        val PLAYBACK_RATES = intArrayOf(1, 3, 10, 30)
    }

    /**
     * Scoped to the parent fragment, so this panel and its parent use one instance; creating it
     * needs a parent fragment.
     */
    val playerViewModel: CameraViewModel by viewModel(from = { requireParentFragment() })
    val deviceViewModel: CameraControllerViewModel by viewModel()

    lateinit var binding: FragmentCameraControllerBinding
    lateinit var adapter: WeekGridAdapter
    private lateinit var deviceId: String
    private lateinit var deviceName: String
    var portraitCalendarIndex = -1
    var isPlaying = false
    /**
     * Index into PLAYBACK_RATES of the rate setPlaybackRate last applied; the replay-speed click
     * advances from here.
     */
    var playbackRateIndex = 0

    lateinit var firebaseAnalytics: FirebaseAnalytics
    val mAnalyticsManager = AnalyticsManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // deviceId is set and record state requested only when the argument is present;
            // finishInstallation later reads deviceId, so that path needs it.
            it.getString("device_id")?.let {
                deviceId = it
                deviceViewModel.fetchRecordState(it)
            }
            deviceName = it.getString("device_name") ?: ""
            portraitCalendarIndex = it.getInt("portrait_calendar_index", -1)
        }

        context?.let {
            // Created only when a context exists. A null date switches to the live stream, and any
            // other date starts recorded playback at its epoch milliseconds.
            adapter = WeekGridAdapter(it) { date ->
                if (date == null)
                    playerViewModel.ensureLiveStream()
                else
                    playerViewModel.fetchVODStream(date.timeInMillis)
            }
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraControllerBinding.inflate(inflater, container, false)

        binding.timescaleSpinner?.let {
            // Preselects the view model's current scale; each later selection stores the
            // TIME_SCALES entry at that position and logs it.
            it.setSelection(CameraFragment.TIME_SCALES.indexOf(playerViewModel.timeScale.value))
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    playerViewModel.setTimeScale(CameraFragment.TIME_SCALES[position])
                    CameraFragment.sendTimelineScaleEvent(mAnalyticsManager, CameraFragment.TIME_SCALES[position], firebaseAnalytics)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Action codes by view: 2 play/pause, 3 prevButton, 4 zoomOutButton, 5 and 6 the event
        // buttons, 7 forward, 8 replay speed, 9 zoomInButton, 0 time label and 1 event list. Views
        // accessed with ?. exist only in some layouts.
        with(binding) {
            playPauseButton.setOnClickListener(ClickListener(2, this@CameraControllerFragment))
            prevButton.setOnClickListener(ClickListener(3, this@CameraControllerFragment))
            zoomOutButton.setOnClickListener(ClickListener(4, this@CameraControllerFragment))
            btnBackEvent.setOnClickListener(ClickListener(5, this@CameraControllerFragment))
            btnNextEvent.setOnClickListener(ClickListener(6, this@CameraControllerFragment))
            forwardButton.setOnClickListener(ClickListener(7, this@CameraControllerFragment))
            replaySpeedButton.setOnClickListener(ClickListener(8, this@CameraControllerFragment))
            zoomInButton?.setOnClickListener(ClickListener(9, this@CameraControllerFragment))

            weeklyCalendar?.let {
                it.adapter = adapter
                it.addOnLayoutChangeListener(LayoutChangeListener(it, this@CameraControllerFragment))
            }

            timeLabel?.setOnClickListener(ClickListener(0, this@CameraControllerFragment))

            toggleButton?.let {
                it.isChecked = playerViewModel.showsLandscapeTimeline.value ?: false
                // Posted rather than set, so observers see the change on a later main-thread pass.
                it.setOnCheckedChangeListener { buttonView, isChecked -> playerViewModel.showsLandscapeTimeline.postValue(isChecked) }
            }

            finishText?.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            context?.let {
                                AlertDialog.Builder(it).apply {
                                    setTitle(R.string.camera_footer_installation_confirm_to_finish_title)
                                    setMessage(R.string.camera_footer_installation_confirm_to_finish_description)
                                    setNegativeButton(R.string.common_cancel, null)
                                    setPositiveButton(R.string.common_ok, object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface, word: Int) {
                                            deviceViewModel.finishInstallation(deviceId)
                                        }
                                    })
                                    show()
                                }
                            }
                        }
                    }
            )

            eventListButton?.setOnClickListener(ClickListener(1, this@CameraControllerFragment))

            underConstructionText?.text = deviceName
            // Setting a listener makes the root clickable, so taps on empty panel area stop here
            // instead of reaching views underneath.
            rootLayout?.setOnClickListener(NoOpClickListener)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceViewModel.run {
            // Replaces the three backing fields with new, empty LiveData, so the view model no
            // longer holds the last values posted to them.
            _operationMessage = MutableLiveData()
            _invalidTokenEvent = MutableLiveData()
            _errorMessage = MutableLiveData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // The stored rate value is mapped back to its index before the button is drawn, e.g.
            // 30 gives 3.
            setPlaybackRate(PLAYBACK_RATES.binarySearch(it.getInt("playback_rate")))

            // During installation, the calendar controls and the zoom-in button's parent are
            // hidden; otherwise the installation layout, footer and finish text are.
            if (it.getBoolean("is_under_construction")) {
                (binding.zoomInButton?.parent as? View)?.visibility = View.GONE
                binding.weeklyCalendar?.visibility = View.GONE
                binding.monthLabel?.visibility = View.GONE
            } else {
                binding.installationLayout?.visibility = View.GONE
                binding.footerText?.visibility = View.GONE
                binding.finishText?.visibility = View.GONE
            }
        }

        // Tied to viewLifecycleOwner, so observation ends with the view, not the fragment.
        playerViewModel.isLive.observe(viewLifecycleOwner, PlaybackControlsObserver(this))
        playerViewModel.firstLoad.observe(viewLifecycleOwner, LiveStateObserver(this))
        deviceViewModel.allDays.observe(viewLifecycleOwner, CalendarDaysObserver(this))
        playerViewModel.currentTime.observe(viewLifecycleOwner, RecordTimeObserver(this))
        playerViewModel.eventsLiveData.observe(viewLifecycleOwner, RecordListObserver(this))
        deviceViewModel.invalidTokenEvent.observe(viewLifecycleOwner, InvalidTokenDialogObserver(this))
        deviceViewModel.operationMessage.observe(viewLifecycleOwner, InstallationCompleteObserver(this))
        deviceViewModel.errorMessage.observe(viewLifecycleOwner, ShowMessageObserver(this))
    }

    fun setPlaybackRate(index: Int) {
        // Without a context, the method returns before anything else changes.
        context?.let {
            if (it.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
                binding.replaySpeedButton.setColorFilter(it.getColor(R.color.btn_blue_ccv), PorterDuff.Mode.MULTIPLY)
            } else {
                binding.replaySpeedButton.setColorFilter(it.getColor(R.color.btn_green), PorterDuff.Mode.MULTIPLY)
            }
        } ?: return

        val newQuality = PLAYBACK_RATES[index]
        // Any value without an icon returns before the view model or playbackRateIndex is touched.
        val icon = when(newQuality) {
            1 -> R.drawable.btn_ss1_white
            3 -> R.drawable.btn_ss3_white
            10 -> R.drawable.btn_ss10_white
            30 -> R.drawable.btn_ss30_white
            else -> return
        }
        binding.replaySpeedButton.setImageResource(icon)

        with (playerViewModel) {
            // A changed rate becomes the view model's quality, and during recorded playback
            // setSelectedIndex(0) is also called.
            if (newQuality != quality) {
                quality = newQuality

                // Playing back a recording (not live, not paused)
                if (firstLoad.value == true && isLive.value == false)
                    setSelectedIndex(0)
            }

            // streamStatus gets the rate whenever isLive is false, even if the rate is unchanged.
            if (isLive.value == false)
                streamStatus.value = newQuality
        }

        // Updated last, so the early returns keep the old index, and ClickListener's analytics
        // lookup after this call sees the new one.
        playbackRateIndex = index
    }
}
