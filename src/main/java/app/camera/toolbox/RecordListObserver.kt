/*
 * Recomputes the event buttons from the current playback time whenever the record list changes;
 * the list contents are not read.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.VideoEvent
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class RecordListObserver(
    private val fragment: CameraControllerFragment
) : Observer<List<VideoEvent>?> {

    override fun onChanged(list: List<VideoEvent>?) {
        // If no current time is set yet, nothing is updated.
        fragment.playerViewModel.currentTime.value?.let { CameraControllerFragment.updateEventButtons(fragment, it) }
    }

}
