/*
 * Adds each emitted Int to viewModel.currentTime and fetches the VOD stream at that sum; it is
 * skipped while currentTime is null.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment

class TimeIncrementObserver<T>(
    val fragment: CameraFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        t as Int
        fragment.viewModel.currentTime.value?.let {
            fragment.viewModel.fetchVODStream(it + t)
        }
    }
}
