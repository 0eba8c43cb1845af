/*
 * Maps an emitted playback rate to a badge image. Rates 3, 10 and 30 each show their own drawable,
 * and any other value, including null, hides the view.
 */
package app.camera.async

import android.view.View
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.CameraFragment

internal class PlaybackRateObserver<T>(private val fragment: CameraFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast is nullable, so a null rate falls through to the hidden branch instead of
        // throwing.
        val playbackRate = t as Int?
        if (playbackRate != null && playbackRate == 3) {
            fragment.binding.imgPlaybackRate.visibility = View.VISIBLE
            fragment.binding.imgPlaybackRate.setImageResource(R.drawable.btn_ss3_white_full)
        } else if (playbackRate != null && playbackRate == 10) {
            fragment.binding.imgPlaybackRate.visibility = View.VISIBLE
            fragment.binding.imgPlaybackRate.setImageResource(R.drawable.btn_ss10_white_full)
        } else if (playbackRate != null && playbackRate == 30) {
            fragment.binding.imgPlaybackRate.visibility = View.VISIBLE
            fragment.binding.imgPlaybackRate.setImageResource(R.drawable.btn_ss30_white_full)
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
            fragment.binding.imgPlaybackRate.visibility = View.GONE
        }
    }
}
