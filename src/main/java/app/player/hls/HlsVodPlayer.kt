/*
 * Plays an HLS stream through an ExoPlayer that is built lazily and bound to a PlayerView looked
 * up by id, and reports some transitions as integer codes on a shared flow. setStreamSource stores
 * the start time and speed on the base class, builds a media source from the URL and prepares the
 * player. play, pause and setMuted then drive playWhenReady, the volume and the audio manager. The
 * first access to the player property, from whichever call comes first, builds the player and
 * registers its listeners. A media-source listener logs every load event together with timeline
 * details, reusing one period object and one window object.
 */
package app.player.hls

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.camera.async.retry.VideoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * fragmentView is only used to find the first PlayerView, and muted is stored so that every play
 * reapplies it.
 */
class HlsVodPlayer(
    private val context: Context,
    fragmentView: View,
    timeTickListener: (currentMillis: Long) -> Unit,
    internal val stateChannel: MutableSharedFlow<Int>,
    private var muted: Boolean
) : VideoPlayer(timeTickListener) {

    companion object {
        /**
         * VideoRenderLogger also logs under this tag.
         */
        val TAG2: String = HlsVodPlayer::class.java.simpleName
    }

    private lateinit var mediaSource: HlsMediaSource
    private var streamSource: ExoPlaybackException? = null
    private var playerView: PlayerView? = fragmentView.findViewById(R.id.playerView)
    /**
     * Emissions run on the Default dispatcher, so pause and play return before collectors see the
     * code, and a full flow buffer suspends the coroutine instead of the caller.
     */
    private val scope2 = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Unmuting restores this level and muting leaves it unchanged; nothing in this class changes
     * it from 1f.
     */
    private var volume = 1f
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * period and window are scratch objects that getPeriod and getWindow overwrite, so a
     * description must be built right after each fill.
     */
    private val period: Timeline.Period = Timeline.Period()
    private val window: Timeline.Window = Timeline.Window()
    private val playerLazy: Lazy<ExoPlayer> = lazy(PlayerInitializer())
    /**
     * The factory is built once, on the first setStreamSource; if the package lookup fails, the
     * user agent keeps "?" as the version.
     */
    private val mediaSourceFactoryLazy = lazy {
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // keeps the "?" placeholder version
        }
        val userAgent = "Cloud Camera View for Android/" + versionName +
                " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.4"
        HlsMediaSource.Factory(DefaultDataSourceFactory(context, userAgent))
    }

    /**
     * Handed to lazy, so invoke runs at most once, on the first read of player.
     */
    inner class PlayerInitializer : Function0<ExoPlayer> {
        override operator fun invoke(): ExoPlayer {
            val context = this@HlsVodPlayer.context
            val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
            val renderersFactory = DefaultRenderersFactory(context)
            val loadControl = DefaultLoadControl()
            // ExoPlayer expects later calls on this looper's thread, so the thread that first
            // touches player fixes that thread, falling back to the main thread when it has no
            // looper.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val analyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)
            // the bandwidth meter is shared and created only once
            val defaultBandwidthMeter: BandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
            val player = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(defaultBandwidthMeter)
                .setAnalyticsCollector(analyticsCollector)
                .setLooper(looper)
                .build()
            // If the view had no R.id.playerView, the player has no surface until attachView
            // supplies one.
            playerView?.setPlayer(player)
            player.addListener(VideoRenderLogger())
            val listener = PlayerEventListener(this@HlsVodPlayer)
            player.addListener(listener)
            return player
        }
    }

    /**
     * The old view is unbound first so that two views never share the player; passing null leaves
     * the player unbound.
     */
    override fun attachView(view: View?) {
        playerView?.setPlayer(null)
        playerView = view?.findViewById(R.id.playerView)
        playerView?.setPlayer(player)
        Log.d(TAG2, "attachFragmentView($view) textureView: $playerView, player: $player")
    }

    /**
     * Only stops advancing; the player keeps its position and buffers, and the code is emitted
     * asynchronously after this returns.
     */
    override fun pause() {
        Log.d(TAG2, "pause(): ${player.playWhenReady}")
        player.playWhenReady = false
        // report the paused state
        scope2.launch {
            stateChannel.emit(4081)
        }
    }

    override fun play() {
        Log.d(TAG2, "play(): ${player.playWhenReady}")
        // Reapplying the stored flag restores the volume after a stream change or an earlier
        // pause.
        setMuted(muted)
        if (!muted) {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
        }
        // In ExoPlayer, 1 is the idle state, so code 17 goes out only when the player has not been
        // prepared or has failed.
        if (player.playbackState == 1) {
            scope2.launch {
                stateChannel.emit(17)
            }
        }
        player.playWhenReady = true
    }

    /**
     * The base-class time tick stops first so that no tick reads the player once it is released.
     */
    override fun stop() {
        stopTimeTick()
        // stop the playback and free the player's resources
        val simpleExoPlayer = player
        simpleExoPlayer.release()
    }

    /**
     * Muting zeroes only the player's volume; unmuting resets the audio mode to normal and ends
     * Bluetooth SCO, then restores the stored level.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
        if (muted) {
            player.volume = 0f
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
            player.volume = volume
        }
    }

    /**
     * currentTimeMillis and speed are only stored on the base class here; the player's speed is
     * left unchanged.
     */
    override fun setStreamSource(
        streamingURL: StreamingURL,
        currentTimeMillis: Long,
        speed: Int
    ) {
        Log.d(TAG2, "startStream($streamingURL, $currentTimeMillis, $speed)")
        streamSource = null
        this@HlsVodPlayer.currentTimeMillis = currentTimeMillis
        this@HlsVodPlayer.speed = speed
        mediaSource = mediaSourceFactoryLazy.value.createMediaSource(MediaItem.fromUri(streamingURL.uri))
        // Handler() binds to the calling thread's looper, so that thread must have one, and the
        // logger's callbacks arrive there.
        mediaSource.addEventListener(Handler(), eventLogger)
        // prepare the player with the new media source, resetting position and state
        val simpleExoPlayer = player
        val source = mediaSource
        simpleExoPlayer.prepare(source, true, true)
    }

    /**
     * Every read goes through the lazy, so logging or pausing before any stream is set still
     * builds the player.
     */
    val player: ExoPlayer
        get() = playerLazy.value

    private val eventLogger: MediaSourceEventListener = object : MediaSourceEventListener {
        override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            Log.d(
                TAG2,
                "onLoadCanceled($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData)"
            )
        }

        // Before prepare, the timeline is empty with windowCount 0, so for window index 0 the
        // window dump is skipped and only the position line is logged.
        override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            val timeline = player.currentTimeline
            if (windowIndex < timeline.windowCount) {
                timeline.getWindow(windowIndex, window)
                Log.d(TAG2, "timelineWindow: ${describeWindow(window)}")
            }
            Log.d(
                TAG2,
                "currentPeriodIndex: ${player.currentPeriodIndex}, currentPosition: ${player.currentPosition}, contentPosition: ${player.contentPosition}, currentTimeline: ${describeTimeline(
                    player.currentTimeline
                )}"
            )
            Log.d(
                TAG2,
                "onLoadCompleted($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData)"
            )
        }

        override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
            Log.d(TAG2, "onDownstreamFormatChanged($windowIndex, $mediaPeriodId, $mediaLoadData)")
        }

        // Mirrors onLoadCompleted: the window is described only when the index exists in the
        // current timeline.
        override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            val timeline = player.currentTimeline
            if (windowIndex < timeline.windowCount) {
                timeline.getWindow(windowIndex, window)
                Log.d(TAG2, "timelineWindow: ${describeWindow(window)}")
            }
            Log.d(
                TAG2,
                "currentPeriodIndex: ${player.currentPeriodIndex}, currentPosition: ${player.currentPosition}, contentPosition: ${player.contentPosition}, currentTimeline: ${describeTimeline(
                    player.currentTimeline
                )}"
            )
            Log.d(
                TAG2,
                "onLoadStarted($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData)"
            )
        }

        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            Log.d(
                TAG2,
                "onLoadError($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData, $error, $wasCanceled)"
            )
        }
    }

    /**
     * Joins the timeline's toString, its period count, the first period's duration and offset, the
     * window count and the first window; for example, a period of 10,000,000 µs prints
     * durationMs=10000.
     */
    private fun describeTimeline(timeline: Timeline): String {
        var tsb = timeline.toString()
        tsb += ", ${timeline.periodCount}"
        tsb += if (timeline.periodCount > 0) {
            // Fills the shared period object rather than allocating one for each log line.
            val period: Timeline.Period = timeline.getPeriod(0, this.period)
            val positionInWindowMs = period.positionInWindowMs
            ", durationMs=" + C.usToMs(period.durationUs) + ", positionInWindowMs=" + positionInWindowMs
        } else {
            ""
        }
        tsb += ", " + timeline.windowCount
        // An empty timeline adds only the count, so nothing reads a window that does not exist.
        tsb += if (timeline.windowCount > 0) {
            ", ${describeWindow(timeline.getWindow(0, window))}"
        } else {
            ""
        }
        return tsb
    }

    private fun describeLoadEvent(loadEventInfo: LoadEventInfo): String {
        val bytesLoaded = loadEventInfo.bytesLoaded
        val elapsedRealtimeMs = loadEventInfo.elapsedRealtimeMs
        val loadDurationMs = loadEventInfo.loadDurationMs
        return "bytesLoaded=$bytesLoaded, elapsedRealtimeMs=$elapsedRealtimeMs, loadDurationMs=$loadDurationMs"
    }

    /**
     * Converts the first period's offset from microseconds to milliseconds so that every field
     * prints in ms.
     */
    private fun describeWindow(window: Timeline.Window): String {
        val durationMs: Long = window.durationMs
        val positionInFirstPeriodMs = C.usToMs(window.positionInFirstPeriodUs)
        val windowStartTimeMs = window.windowStartTimeMs
        val presentationStartTimeMs = window.presentationStartTimeMs
        return "durationMs: $durationMs, positionInFirstPeriodMs: $positionInFirstPeriodMs, windowStartTimeMs: $windowStartTimeMs, presentationStartTimeMs: $presentationStartTimeMs"
    }
}
