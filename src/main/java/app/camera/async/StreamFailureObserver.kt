/*
 * Watches a stream-acquire flag. When it turns false while the view model is live, it scrolls to
 * the right end, calls onStart on the player instance if there is one, and schedules a live-stream
 * retry.
 */
package app.camera.async

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.camera.async.retry.VideoPlayer
import com.pelvavio.safieviewer.screen.camera.CameraFragment

class StreamFailureObserver(private val fragment: CameraFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (!t && fragment.viewModel.isLive.value == true) {
            Log.d(CameraFragment.TAG, "Re-try by acquire stream failed")
            fragment.binding.scrollView.fullScroll(View.FOCUS_RIGHT)
            VideoPlayer.getInstance()?.onStart()
            CameraFragment.retryLiveStream(fragment)
        }
    }
}
