/*
 * Applies each change of the live flag to the camera screen. guardOn is set only when the screen
 * is live and the device's permissions pass the fragment's check. The player then refreshes its
 * guard, any pending live-stream retry job is cancelled, and the scroll view jumps to its right
 * end while live.
 */
package app.camera.async

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment

internal class LiveStateObserver(private val fragment: CameraFragment) : Observer<Boolean> {
    override fun onChanged(isLive: Boolean) {
        // Guard permission
        val permission = fragment.device?.permissions
        if(isLive && permission!=null && fragment.hasPermission(permission)){
            Log.d(CameraFragment.TAG,"Guard ON subscribeIsLive")
            fragment.guardOn = true
        } else {
            Log.d(CameraFragment.TAG,"Guard OFF not LIVE")
            fragment.guardOn = false
        }
        // This runs after guardOn is assigned, so the player sees the new value.
        fragment.videoPlayer?.updateGuard()
        // Cancel the pending live stream retry job
        val retryLiveJob = fragment.liveStreamRetryJob
        if (retryLiveJob != null) {
            Log.d(
                CameraFragment.TAG,
                "liveStreamRetryJob cancel, isLive: ${fragment.viewModel.isLive.value}"
            )
            retryLiveJob.cancel()
            // Clearing the field stops a later emission from cancelling the same job again.
            fragment.liveStreamRetryJob = null
        }
        // Scroll to the right end when live
        if (isLive) {
            fragment.binding.scrollView.apply {
                fullScroll(View.FOCUS_RIGHT)
            }
        }
    }
}
