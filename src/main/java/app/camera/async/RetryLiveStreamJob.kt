/*
 * Waits thirty seconds, asks the fragment's view model to fetch the live stream again, then clears
 * the fragment's retry-job reference.
 */
package app.camera.async

import android.util.Log
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import kotlinx.coroutines.delay

class RetryLiveStreamJob(private val fragment: CameraFragment) {
    suspend fun run() {
        Log.d(CameraFragment.TAG, "retryLiveStream start")
        delay(30000)
        Log.d(CameraFragment.TAG, "retryLiveStream after delay")

        fragment.viewModel.fetchLiveStream()
        fragment.liveStreamRetryJob = null
    }
}
