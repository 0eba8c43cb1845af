package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class RecordListObserver(
    private val fragment: CameraControllerFragment
) : Observer<List<RecordItem>?> {

    override fun onChanged(list: List<RecordItem>?) {
        // A new list only refreshes the event buttons at the current playback time; nothing
        // happens before a time exists.
        fragment.playerViewModel.currentTime.value?.let { fragment.updateEventButtons(it) }
    }

}
