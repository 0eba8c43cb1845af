package app.player.hls

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.View
import app.camera.async.retry.VideoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.StreamingURL
import h.c.a.b.a0
import h.c.a.b.c1.p_2
import h.c.a.b.c1.q_2
import h.c.a.b.g1.g
import h.c.a.b.g1.s_2
import h.c.a.b.h1.x
import h.c.a.b.i0
import h.c.a.b.o_2
import h.c.a.b.s0
import h.c.a.b.t0
import h.c.a.b.t_2
import h.c.a.b.v
import h.c.a.b.v0.k_2
import h.c.a.b.w
import h.c.a.b.y
import h.c.a.b.z
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import p.r.h_2
import java.io.IOException
import java.util.Collections

class HlsVodPlayer(
    private val context: Context,
    fragmentView: View,
    timeTickListener: (currentMillis: Long) -> Unit,
    private val stateChannel: Channel<Int>,
    private var muted: Boolean
) : VideoPlayer(timeTickListener) {

    companion object {
        val TAG2: String = HlsVodPlayer::class.java.simpleName
    }

    private lateinit var mediaSource: HlsMediaSource
    private var streamSource: w? = null
    private var playerView: PlayerView? = fragmentView.findViewById(R.id.playerView)
    private val scope2 = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Full volume is 1f. Muting sets the player to 0f without changing this value, so unmuting
     * restores it.
     */
    private var volume = 1f
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val period: t0.b = t0.b()
    private val window: t0.c = t0.c()
    /**
     * The player is built on first access of `player`, not in the constructor, so even a call to
     * stop() or pause() creates one.
     */
    private val playerLazy: Lazy<s0> = lazy(PlayerInitializer())
    private val mediaSourceFactoryLazy = lazy {
        // Falls back to "?" when the package lookup fails, so the user agent string is always
        // built.
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // keeps the "?" placeholder version
        }
        val userAgent = "Cloud Camera View for Android/" + versionName +
                " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.4"
        HlsMediaSource.Factory(s_2(context, userAgent))
    }

    inner class PlayerInitializer : Function0<s0> {
        override operator fun invoke(): s0 {
            val context = this@HlsVodPlayer.context
            val trackSelector = h.c.a.b.e1.d(h.c.a.b.e1.b.d())
            val renderersFactory = v(context)
            val loadControl = t_2()
            // The player is bound to the looper of whichever thread first reads `player`. It falls
            // back to the main looper when that thread has none.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val analyticsCollectorFactory = h.c.a.b.u0.a.a_2()
            // the bandwidth meter is shared and created only once
            val defaultBandwidthMeter: g = synchronized(h_2::class.java) {
                if (h_2.a_4 == null) {
                    val builder = h.c.a.b.g1.q_2.a(context)
                    h_2.a_4 = h.c.a.b.g1.q_2(builder.a, builder.b, builder.c, builder.d, false)
                }
                h_2.a_4
            }
            val player = s0(
                context,
                renderersFactory,
                trackSelector,
                loadControl,
                null,
                defaultBandwidthMeter,
                analyticsCollectorFactory,
                looper
            )
            playerView?.setPlayer(player)
            player.f.add(VideoRenderLogger())
            val listener = PlayerEventListener(this)
            player.P()
            player.c_3.h_3.addIfAbsent(o_2.a(listener))
            return player
        }
    }

    /**
     * Moves the player from the old PlayerView to the one found inside the new view. Passing a
     * null view only detaches it.
     */
    override fun attachView(view: View?) {
        playerView?.setPlayer(null)
        playerView = view?.findViewById(R.id.playerView)
        playerView?.setPlayer(player)
        Log.d(TAG2, "attachFragmentView($view) textureView: $playerView, player: $player")
    }

    override fun pause() {
        Log.d(TAG2, "pause(): ${player.i()}")
        player.b(false)
        // report the paused state
        scope2.launch {
            // The send runs on a Default-dispatcher coroutine, so it never blocks the caller, but
            // its order relative to other state sends is not guaranteed.
            stateChannel.send(4081)
        }
    }

    override fun play() {
        Log.d(TAG2, "play(): ${player.i()}")
        // Applies the stored mute flag again so that volume and audio routing match it before
        // playback resumes.
        setMuted(muted)
        if (!muted) {
            // Unmuted playback switches the audio mode back to normal and ends any Bluetooth SCO
            // link, so sound goes to the normal media output.
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
        }
        // A state of 1 is reported on the channel as 17 before playback starts. No other state
        // sends anything here.
        if (player.k() == 1) {
            scope2.launch {
                stateChannel.send(17)
            }
        }
        player.b(true)
    }

    override fun stop() {
        stopTimeTick()
        // stop the playback and free the player's resources
        val simpleExoPlayer = player
        simpleExoPlayer.N(false)
        simpleExoPlayer.P()
        simpleExoPlayer.n.a(true)
        val exoPlayerImpl: y = simpleExoPlayer.c_3
        val registeredModules: String = synchronized(a0::class.java) {
            a0.b
        }
        Log.i(
            "ExoPlayerImpl",
            "Release ${Integer.toHexString(System.identityHashCode(exoPlayerImpl))} [ExoPlayerLib/2.10.4] [${x.e}] [$registeredModules]"
        )
        val internalPlayer: z = exoPlayerImpl.f
        // Holding the internal player's monitor lets the wait below give it up until the release
        // finishes and notifies.
        synchronized(internalPlayer) {
            if (!internalPlayer.A) {
                internalPlayer.k.c(7)
                var wasInterrupted = false
                // wait until the playback thread has released
                while (!internalPlayer.A) {
                    try {
                        (internalPlayer as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        wasInterrupted = true
                    }
                }
                // Restores the interrupt flag that the caught InterruptedException cleared, so
                // callers up the stack still see it.
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        exoPlayerImpl.e.removeCallbacksAndMessages(null)
        exoPlayerImpl.t = exoPlayerImpl.H(false, false, 1)
        simpleExoPlayer.G()
        val surface: Surface? = simpleExoPlayer.o
        if (surface != null) {
            // The surface is released only when the p flag is set. Otherwise it is just dropped
            // from the player and left for its other holder to release.
            if (simpleExoPlayer.p) {
                surface.release()
            }
            simpleExoPlayer.o = null
        }
        // Detaches the current media source and clears it. setStreamSource later sees no previous
        // source and skips its own detach.
        val previousSource: p_2? = simpleExoPlayer.w
        if (previousSource != null) {
            previousSource.e(simpleExoPlayer.m)
            simpleExoPlayer.w = null
        }
        if (simpleExoPlayer.B) {
            throw NullPointerException()
        }
        simpleExoPlayer.l.b(simpleExoPlayer.m)
        simpleExoPlayer.x_2 = Collections.emptyList()
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
        if (muted) {
            player.M(0f)
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
            player.M(volume)
        }
    }

    override fun setStreamSource(
        streamingURL: StreamingURL,
        currentTimeMillis: Long,
        speed: Int
    ) {
        Log.d(TAG2, "startStream($streamingURL, $currentTimeMillis, $speed)")
        // The new source is always built from `streamingURL.uri`, and each call swaps it in for
        // any earlier one.
        streamSource = null
        this@HlsVodPlayer.currentTimeMillis = currentTimeMillis
        this@HlsVodPlayer.speed = speed
        mediaSource = mediaSourceFactoryLazy.value.createMediaSource(streamingURL.uri)
        // The load logger is attached with a Handler made on the calling thread, so that thread
        // needs a looper.
        mediaSource.g(Handler(), eventLogger)
        // prepare the player with the new media source, resetting position and state
        val simpleExoPlayer = player
        val source = mediaSource
        simpleExoPlayer.P()
        val previousSource: p_2? = simpleExoPlayer.w
        if (previousSource != null) {
            // The earlier source is detached and the m listener is reset before the new source
            // takes its place.
            previousSource.e(simpleExoPlayer.m)
            simpleExoPlayer.m.Q()
        }
        simpleExoPlayer.w = source
        source.g(simpleExoPlayer.d, simpleExoPlayer.m)
        val audioFocusManager: k_2 = simpleExoPlayer.n
        val playWhenReady = simpleExoPlayer.i()
        // When playWhenReady is set, the command is 1, and audio focus is requested first if the d
        // state is non-zero. Otherwise the command is -1.
        val playerCommand = if (playWhenReady) {
            if (audioFocusManager.d != 0) {
                audioFocusManager.a(true)
            }
            1
        } else {
            -1
        }
        simpleExoPlayer.O(simpleExoPlayer.i(), playerCommand)
        val exoPlayerImpl: y = simpleExoPlayer.c_3
        exoPlayerImpl.s = null
        // Resets the playback info while keeping the state passed as 2, which matches the
        // buffering code that play() uses.
        val playbackInfo: i0 = exoPlayerImpl.H(true, true, 2)
        exoPlayerImpl.p = true
        // Bumps the pending-operation count before posting the prepare message, which carries the
        // new source, to the playback thread.
        exoPlayerImpl.o++
        exoPlayerImpl.f.k.a.obtainMessage(0, 1, 1, source).sendToTarget()
        exoPlayerImpl.P(playbackInfo, false, 4, 1, false)
    }

    val player: s0
        get() = playerLazy.value

    private val eventLogger: q_2 = object : q_2 {
        override fun w(windowIndex: Int, mediaPeriodId: p_2.a?, loadEventInfo: q_2.b?, mediaLoadData: q_2.c?) {
            Log.d(
                TAG2,
                "onLoadCanceled($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData)"
            )
        }

        override fun t(windowIndex: Int, mediaPeriodId: p_2.a?) {
            Log.d(TAG2, "onMediaPeriodReleased($windowIndex, $mediaPeriodId)")
        }

        override fun p(windowIndex: Int, mediaPeriodId: p_2.a?, loadEventInfo: q_2.b?, mediaLoadData: q_2.c?) {
            val timeline = player.v()
            // Windows are only read when the index lies within the current timeline, because a
            // load event can arrive for a window the timeline no longer has.
            if (windowIndex < timeline.o()) {
                timeline.m(windowIndex, window)
                Log.d(TAG2, "timelineWindow: ${describeWindow(window)}")
            }
            player.P()
            Log.d(
                TAG2,
                "currentPeriodIndex: ${player.c_3.G()}, currentPosition: ${player.D()}, contentPosition: ${player.e()}, currentTimeline: ${describeTimeline(
                    player.v()
                )}"
            )
            Log.d(
                TAG2,
                "onLoadCompleted($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData)"
            )
        }

        override fun x(windowIndex: Int, mediaPeriodId: p_2.a?) {
            Log.d(TAG2, "onMediaPeriodCreated($windowIndex, $mediaPeriodId)")
        }

        override fun v(windowIndex: Int, mediaPeriodId: p_2.a?) {
            Log.d(TAG2, "onReadingStarted($windowIndex, $mediaPeriodId)")
        }

        override fun I(windowIndex: Int, mediaPeriodId: p_2.a?, mediaLoadData: q_2.c?) {
            Log.d(TAG2, "onDownstreamFormatChanged($windowIndex, $mediaPeriodId, $mediaLoadData)")
        }

        override fun i(windowIndex: Int, mediaPeriodId: p_2.a?, loadEventInfo: q_2.b?, mediaLoadData: q_2.c?) {
            val timeline = player.v()
            if (windowIndex < timeline.o()) {
                timeline.m(windowIndex, window)
                Log.d(TAG2, "timelineWindow: ${describeWindow(window)}")
            }
            player.P()
            Log.d(
                TAG2,
                "currentPeriodIndex: ${player.c_3.G()}, currentPosition: ${player.D()}, contentPosition: ${player.e()}, currentTimeline: ${describeTimeline(
                    player.v()
                )}"
            )
            Log.d(
                TAG2,
                "onLoadStarted($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData)"
            )
        }

        override fun j(
            windowIndex: Int,
            mediaPeriodId: p_2.a?,
            loadEventInfo: q_2.b?,
            mediaLoadData: q_2.c?,
            error: IOException?,
            wasCanceled: Boolean
        ) {
            Log.d(
                TAG2,
                "onLoadError($windowIndex, $mediaPeriodId, ${loadEventInfo?.let { describeLoadEvent(it) }}, $mediaLoadData, $error, $wasCanceled)"
            )
        }
    }

    private fun describeTimeline(timeline: t0): String {
        var tsb = timeline.toString()
        tsb += ", ${timeline.i()}"
        // Period details are added only when the timeline has at least one period, so an empty
        // timeline adds nothing.
        tsb += if (timeline.i() > 0) {
            val period: t0.b = timeline.f(0, this.period)
            val positionInWindowMs = period.f()
            ", durationMs=" + h.c.a.b.q_2.b(period.c) + ", positionInWindowMs=" + positionInWindowMs
        } else {
            ""
        }
        tsb += ", " + timeline.o()
        // Likewise, window details are added only when at least one window exists.
        tsb += if (timeline.o() > 0) {
            ", ${describeWindow(timeline.m(0, window))}"
        } else {
            ""
        }
        return tsb
    }

    private fun describeLoadEvent(loadEventInfo: q_2.b): String {
        val bytesLoaded = loadEventInfo.d
        val elapsedRealtimeMs = loadEventInfo.b
        val loadDurationMs = loadEventInfo.c
        return "bytesLoaded=$bytesLoaded, elapsedRealtimeMs=$elapsedRealtimeMs, loadDurationMs=$loadDurationMs"
    }

    private fun describeWindow(window: t0.c): String {
        val durationMs: Long = window.a()
        val positionInFirstPeriodMs = h.c.a.b.q_2.b(window.j)
        val windowStartTimeMs = window.c
        val presentationStartTimeMs = window.b
        return "durationMs: $durationMs, positionInFirstPeriodMs: $positionInFirstPeriodMs, windowStartTimeMs: $windowStartTimeMs, presentationStartTimeMs: $presentationStartTimeMs"
    }
}
