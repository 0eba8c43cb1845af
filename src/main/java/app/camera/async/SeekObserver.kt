/*
 * Turns each seek emission, whose value is the direction (true means forward), into a
 * SeekEventCoroutine launched on the view model's scope from the current time. Nothing happens
 * while the current time is null.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import kotlinx.coroutines.launch

internal class SeekObserver(private val fragment: CameraFragment) : Observer<Boolean> {
    override fun onChanged(forward: Boolean) {
        val viewModel = fragment.viewModel
        val epoch: Long = viewModel.currentTime.value ?: return

        viewModel.coroutineScope.launch {
            SeekEventCoroutine(viewModel, epoch, forward).invoke()
        }
    }
}
