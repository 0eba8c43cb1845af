/*
 * Abstract base for video players that keeps its own playback clock and leaves actual playback to
 * subclasses. startTimeTick launches a coroutine on the main dispatcher that wakes once a second,
 * adds the real time elapsed since the last wake (multiplied by speed) to currentTimeMillis and
 * passes the new value to timeTickListener. stop and stopTimeTick cancel that coroutine.
 * setPlaying, onStart and onResume route to the abstract play or pause. Each new player records
 * itself in the companion as the one getInstance returns.
 */
package app.camera.async.retry

import android.os.SystemClock
import android.util.Log
import android.view.View
import com.pelvavio.safieviewer.domain.model.StreamingURL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class VideoPlayer(
    val timeTickListener: (currentTimeMillis: Long) -> Unit
) {

    var timeTickJob: Job? = null
    var currentTimeMillis: Long = 0L
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Multiplier applied to elapsed real time when advancing the playback clock.
     */
    var speed: Int = 1

    /**
     * When live playback last started, in epoch milliseconds; 0 before any live start.
     */
    var lastTime: Long = 0L

    init {
        // This runs during base-class construction, so the stored reference points at the subclass
        // object before the subclass's own initializers have run.
        instance = this
    }

    open fun stop() {
        stopTimeTick()
    }

    fun startTimeTick() {
        Log.d(TAG, "startTimeTick cancel timeTickJob: $timeTickJob")

        // Cancelling any earlier job first keeps a single ticker running, so the clock is not
        // advanced twice per second.
        timeTickJob?.cancel()
        timeTickJob = scope.launch {
            var base = SystemClock.elapsedRealtime()
            delay(1000)
            while (true) {
                val time = SystemClock.elapsedRealtime()
                // Each tick measures from the previous tick's time, so no interval is counted
                // twice. For example, with speed 2 and 1003 ms between wakes, the clock advances
                // by 2006.
                currentTimeMillis += (time - base) * speed
                Log.d(TAG, "currentTimeMillis: $currentTimeMillis")
                timeTickListener(currentTimeMillis)
                base = time
                delay(1000)
            }
        }
        Log.d(TAG, "startTimeTick timeTickJob: $timeTickJob")
    }

    fun stopTimeTick() {
        Log.d(TAG, "stopTimeTick timeTickJob: $timeTickJob")

        timeTickJob?.cancel()
        // Clearing the reference means a later stop or start finds no job left to cancel.
        timeTickJob = null
    }

    abstract fun attachView(view: View?)

    abstract fun play()

    abstract fun pause()

    abstract fun setMuted(muted: Boolean)

    abstract fun setStreamSource(
        streamingUrl: StreamingURL,
        currentEpoch: Long,
        speed: Int
    )

    open fun setPlaying(playing: Boolean) {
        if (playing) play() else pause()
    }

    open fun onStart() {
        play()
    }

    open fun onResume() {
        play()
    }

    /**
     * Called when the screen's guard changes; the players keep no guard state of their own.
     */
    open fun updateGuard() {
    }

    companion object {
        val TAG = VideoPlayer::class.simpleName

        private var instance: VideoPlayer? = null

        /**
         * The player made last.
         */
        fun getInstance(): VideoPlayer? = instance
    }
}
