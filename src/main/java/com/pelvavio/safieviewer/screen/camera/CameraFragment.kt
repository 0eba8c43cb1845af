/*
 * Shows one camera's live stream or recordings as an Android fragment driven by CameraViewModel,
 * with a timeline, pinch zoom and a set of controls chosen from the device's capability and
 * permission strings. onCreate reads the Device from the arguments and decides between the live
 * stream and a recording. onCreateView builds and filters the controls, and onViewCreated connects
 * the view model's LiveData to observer classes. Player state arrives as bit-flag integers on
 * statusChannel, which onStart collects; guardFlags keeps the previous value so that start and end
 * are each handled once per change, and guardOn blocks the settings menu until startup or failure
 * clears it. Zoom is saved in onDestroyView as a scale plus offsets relative to the view size, and
 * restoreZoom rebuilds it when the texture surface appears or is resized.
 */
package com.pelvavio.safieviewer.screen.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceViewStatus
import com.pelvavio.safieviewer.data.model.viewStatus
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraCalendarFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment
import app.camera.async.CameraStartupDelayJob
import app.camera.async.GroupHideJob
import app.camera.async.RetryLiveStreamJob
import app.camera.async.FetchDeviceEventsJob
import app.camera.async.FetchDeviceStatusJob
import app.camera.async.FetchEventThumbnailCoroutine
import app.camera.async.DeviceThumbnailCoroutine
import app.camera.async.RealtimeThumbnailCoroutine
import app.camera.async.VodStreamCoroutine
import app.camera.async.TimelineMediaObserver
import app.camera.async.DurationPickerObserver
import app.camera.async.PlaybackPositionObserver
import app.camera.async.VideoZoomTouchListener
import app.camera.async.PlaybackRateObserver
import app.camera.async.PlayerSetupObserver
import app.camera.async.PlayButtonObserver
import app.camera.async.LiveStateObserver
import app.camera.async.retry.VideoPlayer
import app.camera.async.ThumbnailObserver
import app.camera.async.TimeIncrementObserver
import app.camera.async.TimeScaleObserver
import app.camera.async.GroupVisibilityObserver
import app.camera.async.SeekObserver
import app.camera.async.ThumbnailMapObserver
import app.camera.async.DeviceSettingsObserver
import app.camera.async.EventListObserver2
import app.camera.async.StreamFailureObserver
import app.camera.async.DurationPickerErrorObserver
import app.camera.async.ErrorDialogObserver
import app.camera.async.CameraViewModel
import app.timeline.TimelineScale
import app.repository.AppPreferences
import app.ui.binding.CameraViewBinding as FragmentCameraBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class CameraFragment : Fragment() {
    companion object {
        val TAG: String = CameraFragment::class.java.simpleName
        /**
         * The spinner listener indexes this list by adapter position, and the initial selection
         * comes from indexOf on the current timeScale, so the order here must match the spinner's
         * entries.
         */
        val TIME_SCALES = listOf(
            TimelineScale.TEN_MINUTES,
            TimelineScale.ONE_HOUR,
            TimelineScale.SIX_HOURS,
            TimelineScale.ONE_DAY,
            TimelineScale.THREE_DAYS
        )

        /**
         * Clears guardOn so the settings menu works while the retry waits. Only the null check
         * gates a launch, so while liveStreamRetryJob holds any job, later calls just log.
         */
        fun retryLiveStream(fragment: CameraFragment) {
            Log.d(TAG, "retryLiveStream liveStreamRetryJob: ${fragment.liveStreamRetryJob}")
            if (fragment.liveStreamRetryJob == null) {
                Log.d(TAG, "Guard OFF until LIVE retry time")
                fragment.guardOn = false
                fragment.liveStreamRetryJob = fragment.scope
                    .launch { RetryLiveStreamJob(fragment).run() }
            }
        }

        /**
         * Rebuilds the zoom matrix saved by onDestroyView. zoom is the scale, and pinchStartX/Y
         * are translations divided by viewSize × (zoom − 1), so the same zoom keeps its place
         * relative to the view after a size change.
         */
        private fun restoreZoom(fragment: CameraFragment, listener: VideoZoomTouchListener) {
            val vm = fragment.viewModel
            val width = listener.viewWidth
            val height = listener.viewHeight
            val m = Matrix()
            val z = vm.zoom
            // A zoom of 1 or less carries no translation, which matches the zero pinch fractions
            // saved for that case.
            val values = if (z <= 1.0f) floatArrayOf(
                z, 0f, 0f,
                0f, z, 0f,
                0f, 0f, 1f
            ) else {
                // Example: width 1000, zoom 2, pinchStartX 0.25 gives transX = 1000 × 1 × 0.25 =
                // 250. Saving that matrix again gives 250 / (1000 × 1) = 0.25.
                val transX = width * (z - 1) * vm.pinchStartX
                val transY = (z - 1) * height * vm.pinchStartY
                floatArrayOf(
                    z, 0f, transX,
                    0f, z, transY,
                    0f, 0f, 1f
                )
            }
            m.setValues(values)
            Log.d(CameraViewModel.TAG, "restoreZoomParams($width, $height)")
            Log.d(CameraViewModel.TAG, "restoreZoomParams ${vm.zoom}, ${vm.pinchStartX}, ${vm.pinchStartY} -> $m")
            listener.applyMatrix(m)
        }

        /**
         * The label shows month/day and a 24-hour time with seconds for the epoch-millisecond
         * value, formatted in the device's default time zone.
         */
        fun setTimeLabel(fragment: CameraFragment, value: Long) {
            fragment.binding.timeLabel =
                DateFormat.format("MM/dd HH:mm:ss", value)
        }

        /**
         * Maps each of the five timeline scales to its own analytics parameter value and sends it
         * under the timeline-scale event.
         */
        fun sendTimelineScaleEvent(
            analytics: AnalyticsManager,
            timeScale: TimelineScale,
            firebaseAnalytics: FirebaseAnalytics
        ) {
            analytics.sendEventWithParam(
                AnalyticsManager.Event.PlayerTimelineScale.string,
                (when (timeScale) {
                    TimelineScale.TEN_MINUTES -> AnalyticsManager.PlayerTimelineScaleValue.Timeline10m
                    TimelineScale.ONE_HOUR -> AnalyticsManager.PlayerTimelineScaleValue.Timeline1h
                    TimelineScale.SIX_HOURS -> AnalyticsManager.PlayerTimelineScaleValue.Timeline6h
                    TimelineScale.ONE_DAY -> AnalyticsManager.PlayerTimelineScaleValue.Timeline24h
                    TimelineScale.THREE_DAYS -> AnalyticsManager.PlayerTimelineScaleValue.Timeline72h
                }).string,
                firebaseAnalytics
            )
        }
    }

    /**
     * Resolved through Koin's viewModel delegate. It keeps state such as zoom, currentTime and the
     * live or recorded mode across view recreation, which is why onDestroyView writes zoom data
     * into it.
     */
    val viewModel: CameraViewModel by viewModel()
    /**
     * Read from the "device" argument in onCreate. Later code uses device!!, so those paths need
     * the argument to be present.
     */
    var device: Device? = null
    lateinit var binding: FragmentCameraBinding
    /**
     * Read once, on first access. onViewCreated compares it with "voicecall" to trigger a pending
     * voice call.
     */
    val typeArgument: String? by lazy { arguments?.getString("type") }
    /**
     * Placeholder handed to each event-thumbnail fetch that thumbnailRequestListener starts.
     */
    lateinit var loadingDrawable: Drawable
    val appPreferences: AppPreferences by inject()
    /**
     * Stopped and cleared in onDestroy and when a started playback terminates. onCreateView
     * re-attaches it to each new view root.
     */
    var videoPlayer: VideoPlayer? = null
    /**
     * Last status taken from statusChannel. Each status is compared with it, so the started and
     * terminated bits trigger work only when they change from off to on.
     */
    var guardFlags = 0
    /**
     * Set false on every onCreateView and true once the texture surface is available with a
     * positive size.
     */
    var surfaceReady = false
    /**
     * True when the permissions contain "timeline". It controls the timeline, the event list, the
     * movie control and the controller fragment.
     */
    var hasTimeline = false
    /**
     * Set false once playback first starts in the onStart collector.
     */
    var refreshThumbnail = true
    /**
     * Holds the pending auto-hide job of either touch action. Each toggle cancels it first, so
     * only one hide timer is ever pending.
     */
    var delayModeJob: Job? = null
    /**
     * Collector of statusChannel launched in onStart. It is cancelled before relaunching and again
     * in onStop.
     */
    var startJob: Job? = null
    var liveStreamRetryJob: Job? = null
    /**
     * Both zoom listeners are assigned in onCreateView only when a context exists. Later code
     * reads them unconditionally.
     */
    lateinit var webRtcPinchZoomListener: VideoZoomTouchListener
    lateinit var hlsPinchZoomListener: VideoZoomTouchListener

    lateinit var firebaseAnalytics: FirebaseAnalytics
    var viewStatus: DeviceViewStatus? = null
    var isMuted = false

    /**
     * Whether the portrait controller fragment is shown. It is saved and restored through the
     * instance-state Bundle under "portrait_controller".
     */
    var showsPortraitController = false
    /**
     * Calendar position taken from CameraCalendarFragment; -1 means none.
     */
    var portraitCalendarIndex = -1

    /**
     * Runs on the main thread, so the status collector and the hide or retry jobs can touch views
     * directly.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * With extraBufferCapacity 16, emits succeed without suspending until 16 values wait for the
     * collector started in onStart.
     */
    val statusChannel: MutableSharedFlow<Int> = MutableSharedFlow(extraBufferCapacity = 16)
    /**
     * While true, the device-settings menu item is swallowed. It is set on startup paths for
     * viewable devices and cleared once playback starts, ends or is retried.
     */
    var guardOn = true

    val analyticsManager = AnalyticsManager()

    /**
     * Mirrors each playback timestamp into currentTime. Once elapsedRealtime passes
     * nextRefreshTime, it asks for missing ranges around the timestamp, using the current scale's
     * duration or one hour (3600000 ms) when no scale is set.
     */
    val timestampListener: (Long) -> Unit = { timestamp: Long ->
        val vm = viewModel
        vm.currentTime.value = timestamp

        val now = SystemClock.elapsedRealtime()
        if (vm.nextRefreshTime < now) {
            Log.d(CameraViewModel.TAG, "cyclic event fetch time: ${vm.nextRefreshTime} $now")
            vm.fetchMissingRanges(
                timestamp,
                vm.timeScale.value?.durationMillis ?: 3600000L
            )
        }
    }

    /**
     * Chooses the initial stream once, from the arguments. It skips that choice when state is
     * restored, because the view model survives and already holds the mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        val args = arguments
        if (args != null) {
            // A Bundle with arguments but no "device" entry throws here, because of the cast and
            // the following !!.
            device = args.getSerializable("device") as Device
            viewModel.deviceId = device!!.deviceId
            viewStatus = device?.viewStatus()

            Log.d(TAG, "onCreate($savedInstanceState) onTime: ${viewModel.currentTime.value}, device: $device")

            // A timestamp of 0, the getLong default, means no time was requested, so the live
            // stream is fetched.
            if (savedInstanceState == null) {
                val timestamp = args.getLong("timestamp")
                if (timestamp == 0L) {
                    viewModel.fetchLiveStream()
                } else {
                    // Older than 90 seconds: play the recording instead of the live stream
                    if (timestamp + 90000L < System.currentTimeMillis()) {
                        // Example: a timestamp taken 60 s ago gives timestamp + 90000 later than
                        // now, so the else branch keeps live; a timestamp taken 5 minutes ago
                        // switches to recorded playback at that time.
                        viewModel.isLive.value = false
                        viewModel.setCurrentTime(timestamp)
                        viewModel.coroutineScope.launch { VodStreamCoroutine(viewModel, timestamp)() }
                    } else {
                        viewModel.ensureLiveStream()
                    }
                }
            } else {
                val isLive = viewModel.isLive.value
                // After restoration, fetches live only when isLive was never set, so an existing
                // live or recorded choice is kept.
                if (isLive != false && isLive == null) {
                    viewModel.fetchLiveStream()
                }
            }
        }

        // loadingDrawable must be ready before onCreateView, because the thumbnail listener
        // captures it there.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        loadingDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.null_drawable)!!
    }

    /**
     * Titles the action bar with the device name and tints the settings icon white. It leaves the
     * icon untinted when there is no context or drawable.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (arguments != null) {
            (activity as? AppCompatActivity)?.supportActionBar?.title =
                device?.setting?.name
        }
        inflater.inflate(R.menu.menu_camera_settings, menu)

        val menuItem = menu.findItem(R.id.menu_device_settings)
        if (menuItem != null) {
            val c = context ?: return
            val icon = c.getDrawable(R.drawable.icn_setting_green) ?: return
            icon.setTint(ContextCompat.getColor(c, R.color.white))
            menuItem.icon = icon
        }
    }

    /**
     * Inflates the layout, picks the controls allowed by the device's capabilities and
     * permissions, wires listeners, restores child fragments and waits for the texture surface
     * before setting up playback.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView $videoPlayer refreshThumbnail $refreshThumbnail")
        // In recorded mode, re-applies the stored current time. On a first live load it starts one
        // thumbnail coroutine: DeviceThumbnailCoroutine for Pro devices with realtime updates
        // enabled, otherwise RealtimeThumbnailCoroutine.
        if (viewModel.isLive.value == false) {
            viewModel.currentTime.value?.let { viewModel.setCurrentTime(it) }
        } else if (viewModel.firstLoad.value == true) {
            val vm = viewModel
            device!!.let {
                if (it.isPro && vm.appSettingsRepository.isRealtimeUpdateEnabled) {
                    vm.coroutineScope.launch { DeviceThumbnailCoroutine(vm, it)() }
                } else {
                    vm.coroutineScope.launch { RealtimeThumbnailCoroutine(vm, it)() }
                }
            }
        }

        binding = FragmentCameraBinding.inflate(inflater, container, false)

        // A player that outlived the previous view is moved onto the new root. onDestroyView
        // detaches it with null.
        videoPlayer?.attachView(binding.root)

        // Delay mode is decided by whether the inflated layout has a controllerContainer. In that
        // mode the action bar is hidden and taps toggle the delay label and controller.
        val isDelayMode = binding.controllerContainer != null
        if (isDelayMode) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }

        val capabilities = device?.capabilities ?: emptyArray()
        val permissions = device?.permissions ?: emptyArray()

        hasTimeline = permissions.contains("timeline")

        // Raises the guard for every device with "view" permission until the status collector
        // lowers it.
        if (hasPermission(permissions)) {
            Log.d(TAG, "Guard ON onCreateView")
            guardOn = true
        }
        // Collects the ids of the controls made visible below, for buttonControlGroup.
        val controlIds = ArrayList<Int>()

        // The tap action handed to both zoom listeners. Delay mode toggles labelDelayMode together
        // with the controller and under-construction fragments; otherwise taps toggle buttonArea.
        val onTouchAction: () -> Unit = if (isDelayMode) {
            {
                delayModeJob?.cancel()
                with(binding.labelDelayMode) {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE
                        // Hiding the label also pops whichever child fragments are showing, one
                        // back-stack entry for each.
                        if (CameraControllerFragment.isShown(childFragmentManager)) {
                            childFragmentManager.popBackStack()
                        }
                        if (CameraUnderConstructionFragment.isFragmentShown(childFragmentManager)) {
                            childFragmentManager.popBackStack()
                        }
                    } else {
                        visibility = View.VISIBLE
                        // The controller is shown only with timeline permission, while the label
                        // shows either way. The auto-hide job below starts in both cases.
                        if (hasTimeline) {
                            analyticsManager.sendEvent(AnalyticsManager.Event.MenuPlayer.string, firebaseAnalytics)
                            CameraControllerFragment.show(
                                childFragmentManager,
                                R.id.controllerContainer,
                                device!!.deviceId,
                                device?.setting?.name ?: "",
                                viewModel.quality,
                                device!!.hasInstallation
                            )
                        }
                        delayModeJob = scope.launch { CameraStartupDelayJob(this@CameraFragment).run() }
                    }
                }
            }
        } else {
            // Outside delay mode, topButton opens menu index 8 through the shared
            // MenuClickListener.
            binding.topButton?.setOnClickListener(MenuClickListener(8, this))

            // Shows buttonArea with an auto-hide job, or hides it at once. The pending job is
            // cancelled first so an old timer cannot hide a freshly shown group.
            val toggleButtonArea: () -> Unit = {
                delayModeJob?.cancel()
                binding.buttonArea?.let { group ->
                    if (group.visibility == View.VISIBLE) {
                        group.visibility = View.GONE
                    } else {
                        group.visibility = View.VISIBLE
                        delayModeJob = scope.launch { GroupHideJob(group).run() }
                    }
                }
            }
            toggleButtonArea
        }

        val c = context
        if (c != null) {
            webRtcPinchZoomListener =
                VideoZoomTouchListener(
                    c,
                    binding.textureView,
                    onTouchAction
                )
            // Each surface gets its own listener and matrix: textureView here, and the player's
            // video surface below.
            binding.textureView.setOnTouchListener(webRtcPinchZoomListener)

            // The player's video surface is cast to TextureView. A different surface type throws
            // ClassCastException here.
            hlsPinchZoomListener =
                VideoZoomTouchListener(
                    c,
                    binding.playerView.videoSurfaceView as TextureView,
                    onTouchAction
                )
            binding.playerView.setOnTouchListener(hlsPinchZoomListener)
        }

        // Fixes the player content frame to a 16:9 ratio.
        binding.playerView.findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
            .setAspectRatio(16.0f / 9.0f)

        // Without permission all control layouts are hidden and the method returns early. The
        // surface listener, timeline listeners and button handlers are then never set, so no
        // playback setup happens.
        if (viewStatus == DeviceViewStatus.NO_PERMISSION) {
            arrayOf(
                binding.layoutTimeline,
                binding.layoutMovieControl,
                binding.layoutMoviePtz,
                binding.layoutTalkback,
                binding.voiceCallLayout,
                binding.layoutScreenshot,
                binding.layoutMovieClip,
                binding.layoutTimelapse,
                binding.layoutEventList
            ).forEach { view -> view?.visibility = View.GONE }
            return binding.root
        }

        // With timeline permission, starts the device status job and syncs the scale spinner.
        if (hasTimeline) {
            viewModel.coroutineScope.launch { FetchDeviceStatusJob(viewModel).run() }
            binding.spinner?.let { spinner ->
                val timeScale = viewModel.timeScale.value
                spinner.setSelection(TIME_SCALES.indexOf(timeScale))

                spinner.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    // The third parameter, named id here, is the adapter position, so it indexes
                    // TIME_SCALES. Each selection updates the view model and sends the analytics
                    // event, including the call made when setSelection takes effect.
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        id: Int,
                        item: Long
                    ) {
                        viewModel.setTimeScale(
                            TIME_SCALES[id]
                        )
                        sendTimelineScaleEvent(
                            analyticsManager,
                            TIME_SCALES[id],
                            firebaseAnalytics
                        )
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            binding.layoutTimeline.visibility = View.VISIBLE
            binding.imgCurrentTime.visibility = View.VISIBLE
            binding.textCurrentTime.visibility = View.VISIBLE
        }

        // Each block below shows a control only when its permissions allow it, and records its id
        // for buttonControlGroup.
        binding.layoutMovieControl?.apply {
            if (hasTimeline) {
                controlIds.add(R.id.layoutMovieControl)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // PTZ needs the "ptz" capability together with the "ptz" and "view" permissions.
        binding.layoutMoviePtz?.apply {
            if (capabilities.contains("ptz") &&
                permissions.contains("ptz") &&
                permissions.contains("view") &&
                hasPermission(permissions)
            ) {
                controlIds.add(R.id.layoutMoviePtz)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // Talkback and voice call never show together. A voice-call device hides talkback even
        // when talkback is allowed.
        binding.layoutTalkback?.apply {
            // Devices with voice call use that instead of the talkback control
            if (hasVoiceCall(capabilities, permissions) && hasPermission(permissions)) {
                visibility = View.GONE
            } else if (capabilities.contains("speaker") && permissions.contains("talkback") &&
                permissions.contains("view") &&
                hasPermission(permissions)
            ) {
                controlIds.add(R.id.layoutTalkback)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // Voice call needs the "voicecall" capability, "talkback" and "view".
        binding.voiceCallLayout?.apply {
            if(hasVoiceCall(capabilities, permissions) && hasPermission(permissions)){
                controlIds.add(R.id.voice_call_layout)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        binding.layoutScreenshot?.apply {
            if (permissions.contains("view")) {
                controlIds.add(R.id.layoutScreenshot)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // "create_clips" controls both the clip and the timelapse controls as one pair.
        if (permissions.contains("create_clips")) {
            controlIds.add(R.id.layoutMovieClip)
            controlIds.add(R.id.layoutTimelapse)
            binding.layoutMovieClip?.visibility = View.VISIBLE
            binding.layoutTimelapse?.visibility = View.VISIBLE
        } else {
            binding.layoutMovieClip?.visibility = View.GONE
            binding.layoutTimelapse?.visibility = View.GONE
        }

        binding.layoutEventList?.apply {
            if (hasTimeline) {
                controlIds.add(R.id.layoutEventList)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // The group gets exactly the controls made visible above, so showing or hiding the group
        // cannot reveal a hidden control.
        binding.buttonControlGroup?.referencedIds = controlIds.toIntArray()
        binding.layoutTimeline.visibility = if (hasTimeline) View.VISIBLE else View.GONE
        binding.movieControlButton?.visibility = if (hasTimeline) View.VISIBLE else View.GONE

        // A null timestamp from the timeline returns to live. Any other value plays the recording
        // at that time and updates the label.
        binding.layoutTimeline.timestampListener = { timestamp ->
            if (timestamp == null) {
                viewModel.ensureLiveStream()
            } else {
                viewModel.fetchVODStream(timestamp)
                setTimeLabel(this, timestamp)
            }
        }

        // Scrolling only moves the label; no stream is fetched until timestampListener fires.
        binding.layoutTimeline.timeScrollListener = { it?.let { setTimeLabel(this, it) } }

        // Fetches an event thumbnail only when the URL is non-empty, the epoch was not requested
        // before, fewer than 500 epochs have been requested and no drawable is cached. Once 500
        // entries exist, no more fetches start.
        binding.timelineView.thumbnailRequestListener = { event ->
            val vm = viewModel
            val placeholder = loadingDrawable
            if (event.url.isNotEmpty() &&
                vm.thumbnailLoaded[event.epoch] != true &&
                vm.thumbnailLoaded.size < 500 &&
                vm.drawableCache[event.epoch] == null
            ) {
                // Marked before launching, so repeat requests for the same epoch during the fetch
                // are skipped.
                vm.thumbnailLoaded[event.epoch] = true
                vm.coroutineScope.launch { FetchEventThumbnailCoroutine(vm, placeholder, event)() }
            }
        }

        // Each button gets MenuClickListener with its own index; the indices used are 0 through 8,
        // and 8 belongs to topButton.
        binding.movieControlButton?.setOnClickListener(
            MenuClickListener(
                0,
                this
            )
        )

        binding.moviePtzButton?.setOnClickListener(
            MenuClickListener(
                1,
                this
            )
        )

        binding.screenshotButton?.setOnClickListener(
            MenuClickListener(
                2,
                this
            )
        )

        binding.talkbackButton?.setOnClickListener(
            MenuClickListener(
                6,
                this
            )
        )

        binding.timelapseButton?.setOnClickListener(
            MenuClickListener(
                4,
                this
            )
        )

        binding.movieClipButton?.setOnClickListener(
            MenuClickListener(
                3,
                this
            )
        )

        binding.eventListButton?.setOnClickListener(
            MenuClickListener(
                5,
                this
            )
        )

        binding.voiceCallButton?.setOnClickListener(
            MenuClickListener(
                7,
                this
            )
        )

        // Without saved state the portrait controller defaults to shown with no calendar position.
        if (savedInstanceState != null) {
            showsPortraitController = savedInstanceState.getBoolean("portrait_controller", true)
            portraitCalendarIndex = savedInstanceState.getInt("portrait_calendar_index", -1)
        } else {
            showsPortraitController = true
            portraitCalendarIndex = -1
        }
        Log.d(TAG, "onCreateView showsPortraitController: $showsPortraitController")

        // Removes controller and under-construction fragments that the child FragmentManager
        // restored, so the code below adds at most one of each.
        childFragmentManager.popBackStack(
            CameraControllerFragment.TAG,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        childFragmentManager.popBackStack(
            CameraUnderConstructionFragment.TAG,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        // Outside delay mode, a device with an installation is covered by
        // CameraUnderConstructionFragment unless its owner's mail address matches the stored one.
        if (!isDelayMode) {
            if (device!!.hasInstallation && device!!.owner?.mailAddress != appPreferences.mailAddress) {
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.commonContainer,
                        CameraUnderConstructionFragment(),
                        CameraUnderConstructionFragment.TAG
                    )
                    .addToBackStack(CameraUnderConstructionFragment.TAG)
                    .commit()
            }
        } else {
            // In delay mode, installation devices show the illustrator instead, and any overlay
            // left over is popped.
            if (device!!.hasInstallation) {
                binding.illustrator?.visibility = View.VISIBLE

                if (CameraUnderConstructionFragment.isFragmentShown(childFragmentManager)) {
                    childFragmentManager.popBackStack()
                }
            }
        }

        // The portrait controller goes into toolContainer. Devices without an installation get the
        // restored calendar position; installation devices get it only for the owner, with the
        // installation flag true.
        if (!isDelayMode && hasTimeline) {
            if (showsPortraitController && !device!!.hasInstallation) {
                Log.d(TAG, "CameraControllerFragment show")
                CameraControllerFragment.show(
                    childFragmentManager,
                    R.id.toolContainer,
                    device!!.deviceId,
                    device?.setting?.name ?: "",
                    viewModel.quality,
                    false,
                    portraitCalendarIndex
                )
            } else if (showsPortraitController && device!!.hasInstallation && device!!.owner?.mailAddress == appPreferences.mailAddress) {
                CameraControllerFragment.show(
                    childFragmentManager,
                    R.id.toolContainer,
                    device!!.deviceId,
                    device?.setting?.name ?: "",
                    viewModel.quality,
                    true
                )
            }
        }

        // Reset for each new view; the surface callbacks below set it again.
        surfaceReady = false
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                Log.d(TAG, "onSurfaceTextureAvailable($surface, $width, $height)")
                // Playback setup waits for a surface of positive size. Observing streamingUrl here
                // means PlayerSetupObserver runs only once a surface exists, and the zoom of both
                // listeners is restored at the same time.
                if (width > 0 && height > 0) {
                    surfaceReady = true
                    viewModel.streamingUrl.observe(viewLifecycleOwner, PlayerSetupObserver(this@CameraFragment))
                    restoreZoom(this@CameraFragment, webRtcPinchZoomListener)
                    restoreZoom(this@CameraFragment, hlsPinchZoomListener)
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                Log.d(TAG, "onSurfaceTextureSizeChanged($surface, $width, $height)")
                if (width > 0 && height > 0) {
                    restoreZoom(this@CameraFragment, webRtcPinchZoomListener)
                    restoreZoom(this@CameraFragment, hlsPinchZoomListener)
                }
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
        }

        // Size listeners for the player area (index 0) and the event area (index 1).
        binding.layoutPlayer?.viewTreeObserver?.addOnGlobalLayoutListener(LayoutSizeListener(0, this))

        binding.eventLayout?.viewTreeObserver?.addOnGlobalLayoutListener(LayoutSizeListener(1, this))
        return binding.root
    }

    /**
     * "view" is the only permission string checked here.
     */
    fun hasPermission(permissions: Array<String>) = permissions.contains("view")

    /**
     * True only with the "voicecall" capability plus the "talkback" and "view" permissions.
     */
    fun hasVoiceCall(capabilities: Array<String>, permissions: Array<String>) = capabilities.contains("voicecall") &&
            permissions.contains("talkback") &&
            permissions.contains("view")

    // Bit 0x01 of a player state: playback has started
    fun isStarted(state: Int) = (state and 1) != 0

    // Bit 0x02 of a player state: playback has ended
    private fun isTerminated(state: Int) = (state and 2) != 0

    /**
     * The player lives past view destruction, since onDestroyView only detaches it, and is stopped
     * and dropped here.
     */
    override fun onDestroy() {
        Log.d(TAG, "onDestroy $videoPlayer")
        super.onDestroy()
        videoPlayer?.stop()
        videoPlayer = null
    }

    /**
     * Detaches the player, replaces per-view LiveData with fresh instances, pins the recorded
     * position and saves the zoom for restoreZoom.
     */
    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView $videoPlayer")
        super.onDestroyView()
        videoPlayer?.attachView(null)

        // A new MutableLiveData holds no value, so observers of the next view get nothing left
        // over from this one. The event list and fetch flags are reset with them.
        viewModel.apply {
            streamSuccess = MutableLiveData()
            title = MutableLiveData()
            subtitle = MutableLiveData()
            thumbnail = MutableLiveData()
            eventsLiveData = MutableLiveData()

            events = mutableListOf()
            eventFetchInProgress = false
            mediaFetchInProgress = false
            isEventLoading = MutableLiveData()
            tokenInvalid = MutableLiveData()
        }

        if (viewModel.isLive.value == false) {
            val time = viewModel.currentTime.value
            if (time != null) {
                val streamingURL = viewModel.streamingUrl.value
                if (streamingURL != null) {
                    Log.d(
                        CameraViewModel.TAG,
                        "reset _streaming ${streamingURL.first}, $time, ${streamingURL.third}"
                    )
                    // In recorded mode, rewrites the middle element of the streaming Triple with
                    // the current playback time and keeps the first and third elements.
                    viewModel.streamingUrl.value =
                        Triple(streamingURL.first, time, streamingURL.third)
                }
            }
        }

        // Zoom is saved from whichever surface is visible: textureView when it shows, otherwise
        // playerView, each with its own listener and size.
        val (zoomListener, surfaceWidth, surfaceHeight) = if (binding.textureView.visibility == View.VISIBLE) {
            Triple(
                webRtcPinchZoomListener,
                binding.textureView.width,
                binding.textureView.height
            )
        } else {
            Triple(
                hlsPinchZoomListener,
                binding.playerView.width,
                binding.playerView.height
            )
        }
        // Keep the zoom as scale plus translation relative to the view size
        val matrix = zoomListener.matrix
        val values = FloatArray(9)
        matrix.getValues(values)
        // values[0] is the x scale, and values[2] and values[5] are the x and y translations of
        // the Matrix.
        val scale = values[0]
        viewModel.zoom = scale
        if (scale <= 1.0f) {
            viewModel.pinchStartX = 0.0f
            viewModel.pinchStartY = 0.0f
        } else {
            val scaleOffset = scale - 1
            // Inverse of restoreZoom. Example: scale 3, width 800, translation 400 gives 400 /
            // (800 × 2) = 0.25. A zero width or height gives an infinite or NaN fraction.
            viewModel.pinchStartX = values[2] / (surfaceWidth * scaleOffset)
            viewModel.pinchStartY = values[5] / (scaleOffset * surfaceHeight)
        }
        Log.d(CameraViewModel.TAG, "saveZoomParams($matrix, $surfaceWidth, $surfaceHeight)")
        Log.d(CameraViewModel.TAG, "-> ${viewModel.zoom}, ${viewModel.pinchStartX}, ${viewModel.pinchStartY}")
    }

    /**
     * Starts an event fetch on every call. It shows the viewer-off text only for NO_CONNECTION or
     * NO_STREAMING while the stream is not Vod.
     */
    fun updateLabels() {
        viewModel.coroutineScope.launch { FetchDeviceEventsJob(viewModel).run() }
        when (binding.streamingUrl) {
            is StreamingURL.Vod -> {
                binding.lblNoPermission.visibility = View.GONE
            }
            else -> {
                when (viewStatus) {
                    DeviceViewStatus.NO_CONNECTION,
                    DeviceViewStatus.NO_STREAMING -> {
                        binding.lblNoPermission.text =
                            context?.getString(R.string.camera_viewer_off)
                        binding.lblNoPermission.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.lblNoPermission.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * While guardOn is set, the settings item is consumed without action. Otherwise it logs, opens
     * DeviceSettingsFragment with this fragment's arguments and, in live mode, replaces
     * streamingUrl, so observers on the old instance get no further values.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_device_settings -> {
                if (guardOn) {
                    return true
                }
                analyticsManager.sendEvent(AnalyticsManager.Event.PlayerDeviceSettings.string, firebaseAnalytics)
                DeviceSettingsFragment.show(requireActivity(), R.id.layoutCamera, requireArguments())
                if (viewModel.isLive.value == true) {
                    viewModel.streamingUrl = MutableLiveData()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Portrait state is read from the child fragments only when not in landscape. In landscape the
     * values restored or computed earlier are saved unchanged.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            showsPortraitController = CameraControllerFragment.isShown(childFragmentManager)
            portraitCalendarIndex = if (showsPortraitController) {
                (childFragmentManager.findFragmentByTag(CameraCalendarFragment.TAG) as? CameraCalendarFragment)
                    ?.portraitCalendarIndex ?: -1
            } else {
                -1
            }
        }
        Log.d(TAG, "onSave showsPortraitController: $showsPortraitController")
        outState.putBoolean("portrait_controller", showsPortraitController)
        outState.putInt("portrait_calendar_index", portraitCalendarIndex)
    }

    /**
     * Refreshes labels, starts the player-status collector and, when a player survives, either
     * re-fetches live or resumes a first-load recording.
     */
    override fun onStart() {
        Log.d(
            TAG,
            "onStart ${viewModel.firstLoad.value}, ${viewModel.isLive.value} $videoPlayer"
        )
        super.onStart()
        updateLabels()

        context?.let { context ->
            startJob?.cancel()

            // Status values are bit flags: bit 1 means started and bit 2 means terminated.
            // Handling runs on the change from guardFlags, then guardFlags takes the new value.
            startJob = scope.launch {
                statusChannel.collect { status ->
                    Log.d(TAG, "consumeEach: $status")

                    // Runs once per start. It hides the thumbnail and spinner, shows the player,
                    // re-applies both zoom matrices and lowers the guard.
                    if (isStarted(status) && !isStarted(guardFlags)) {
                        updateLabels()

                        refreshThumbnail = false
                        binding.deviceThumbnail.visibility = View.GONE
                        binding.playerView.visibility = View.VISIBLE
                        Log.d(TAG, "progressThumbnail GONE")
                        binding.progressThumbnail.visibility = View.GONE

                        // Status 19 neither plays nor pauses here. On a first load the listed
                        // values skip play; every other value plays, and in live mode stamps
                        // lastTime. A load that is not the first pauses.
                        if (status != 19) {
                            if (viewModel.firstLoad.value == true) {
                                when (status) {
                                    17, 49, 161, 481 -> { }
                                    else -> {
                                        videoPlayer?.play()
                                        if (viewModel.isLive.value == true) {
                                            videoPlayer?.let {
                                                it.lastTime = System.currentTimeMillis()
                                            }
                                        }
                                    }
                                }
                            } else {
                                videoPlayer?.pause()
                            }
                        }

                        webRtcPinchZoomListener.view.setTransform(webRtcPinchZoomListener.matrix)
                        hlsPinchZoomListener.view.setTransform(hlsPinchZoomListener.matrix)

                        Log.d(TAG, "Guard OFF (WebRTC) startup process is completed")
                        guardOn = false
                    }

                    // Runs once per termination. A started playback is stopped and dropped, and
                    // status 19 also forces a new live fetch. A termination without start
                    // re-fetches live only if lastTime is within the last 2 minutes.
                    if (isTerminated(status) && !isTerminated(guardFlags)) {
                        updateLabels()

                        if (isStarted(status)) {
                            Log.d(TAG, "Guard OFF play is terminated or fallback")
                            guardOn = false

                            videoPlayer?.let { player ->
                                player.stop()

                                videoPlayer = null
                                if (status == 19) {
                                    viewModel.fetchLiveStream(true)
                                }
                            }
                        } else {
                            // Example: lastTime 60 s ago is later than now − 120 s, so live is
                            // fetched again. With no player, lastTime is 0 and the guard is
                            // lowered.
                            val time = System.currentTimeMillis() - 120000
                            val lastTime = videoPlayer?.lastTime ?: 0L
                            if (time < lastTime) {
                                viewModel.fetchLiveStream()
                            } else {
                                Log.d(TAG, "Guard OFF play is not LIVE")
                                guardOn = false
                            }
                        }
                    }

                    // Stored before the exact-value checks, so the started and terminated tests
                    // for the next status compare against this one.
                    guardFlags = status
                    // Status 3 has both bits set, so the blocks above have already run for it. In
                    // Vod it shows the no-media or no-permission text, then asks for a live retry.
                    // Status 2 only shows the text.
                    if (status == 3){
                        Log.d(TAG, "Re-try by VideoPlayerState ERROR")

                        if (binding.streamingUrl is StreamingURL.Vod) {
                            binding.lblNoPermission.text =
                                if (hasTimeline) context.getString(R.string.camera_viewer_no_media)
                                else context.getString(R.string.camera_list_no_permission)
                            binding.lblNoPermission.visibility = View.VISIBLE
                        }
                        retryLiveStream(this@CameraFragment)
                    } else if (status == 2) {

                        if (binding.streamingUrl is StreamingURL.Vod) {
                            binding.lblNoPermission.text =
                                if (hasTimeline) context.getString(R.string.camera_viewer_no_media)
                                else context.getString(R.string.camera_list_no_permission)
                            binding.lblNoPermission.visibility = View.VISIBLE
                        }
                    } else if (status == 16) {
                        // Status 16 has neither bit set and only refreshes the labels.
                        updateLabels()
                    }
                }
            }

            // A player kept from before the stop re-fetches live and raises the guard for viewable
            // devices; a recording on first load simply resumes.
            videoPlayer?.let { videoPlayer ->
                if (viewModel.isLive.value == true) {
                    device?.let { device ->
                        val permissions = device.permissions
                        if (permissions != null && hasPermission(permissions)) {
                            Log.d(TAG, "Guard ON onStart")
                            guardOn = true
                        }
                    }

                    viewModel.fetchLiveStream()
                } else if (viewModel.firstLoad.value == true) {
                    videoPlayer.play()
                }
            }
            binding.topButton?.visibility = View.GONE
        }
    }

    /**
     * Pauses playback, cancels the hide, status and retry jobs, and returns audio to normal mode
     * with Bluetooth SCO stopped.
     */
    override fun onStop() {
        Log.d(
            TAG,
            "onStop ${viewModel.firstLoad.value}, ${viewModel.isLive.value} $videoPlayer"
        )
        super.onStop()

        videoPlayer?.pause()

        delayModeJob?.cancel()
        startJob?.cancel()
        liveStreamRetryJob?.cancel()

        (context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).apply {
            // Resets the audio routing that talkback or voice calls may have changed.
            mode = AudioManager.MODE_NORMAL
            stopBluetoothSco()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Token and client-IP errors are observed before the permission check, so devices without
        // permission still get them.
        viewModel.tokenInvalid.observe(viewLifecycleOwner, CameraFragmentObserver(0, this))

        viewModel.clientIpInvalid.observe(viewLifecycleOwner, CameraFragmentObserver(1, this))

        // Without permission, no playback, timeline or event observers are attached, which matches
        // the early return in onCreateView.
        if (viewStatus == DeviceViewStatus.NO_PERMISSION) {
            return
        }

        context?.let {
            viewModel.firstLoad.observe(viewLifecycleOwner, PlayButtonObserver(this))
        }

        // Each LiveData gets its own observer class bound to this fragment; they read and change
        // its views and fields.
        viewModel.isLive.observe(viewLifecycleOwner, LiveStateObserver(this))
        viewModel.currentTime.observe(viewLifecycleOwner, PlaybackPositionObserver(this))
        viewModel.timeScale.observe(viewLifecycleOwner, TimeScaleObserver(this))
        viewModel.streamStatus.observe(viewLifecycleOwner, PlaybackRateObserver(this))
        viewModel.selectedIndex.observe(viewLifecycleOwner, TimeIncrementObserver(this))
        viewModel.showsLandscapeTimeline.observe(viewLifecycleOwner, GroupVisibilityObserver(this))
        viewModel.mediaPeriodsData.observe(viewLifecycleOwner, TimelineMediaObserver(this))
        viewModel.eventsLiveData.observe(viewLifecycleOwner, EventListObserver2(this))
        viewModel.loadingThumbnails.observe(viewLifecycleOwner, SeekObserver(this))
        viewModel.snapshot.observe(viewLifecycleOwner, ThumbnailMapObserver(this))
        viewModel.eventCount.observe(viewLifecycleOwner, DurationPickerObserver(this))
        viewModel.streamSuccess.observe(viewLifecycleOwner, StreamFailureObserver(this))
        viewModel.title.observe(viewLifecycleOwner, DurationPickerErrorObserver(this))
        viewModel.subtitle.observe(viewLifecycleOwner, ErrorDialogObserver(this))
        viewModel.thumbnail.observe(viewLifecycleOwner, ThumbnailObserver(this))
        viewModel.isEventLoading.observe(viewLifecycleOwner, DeviceSettingsObserver(this))
        // Events go straight to the timeline view, and the mute flag is mirrored into the field
        // and the current player.
        viewModel.deviceEventsLiveData.observe(viewLifecycleOwner, Observer { events ->
            binding.timelineView.deviceEvents = events
        })
        viewModel.isMuted.observe(viewLifecycleOwner, Observer { isMuted ->
            this@CameraFragment.isMuted = isMuted
            videoPlayer?.setMuted(isMuted)
        })

        // A voice call requested through the "type" argument starts once by clicking the button;
        // clearing the flag first prevents a second click on the next view.
        if (viewModel.pendingVoiceCall && typeArgument == "voicecall") {
            viewModel.pendingVoiceCall = false
            binding.voiceCallButton?.performClick()
        }

        // Keeps viewStatus current for updateLabels and later view builds.
        viewModel.viewStatus.observe(viewLifecycleOwner, Observer { status -> viewStatus = status })
    }
}
