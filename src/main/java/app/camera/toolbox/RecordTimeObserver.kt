/*
 * Updates the event buttons for each observed time and selects that time's day in the week
 * adapter.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class RecordTimeObserver(
    val fragment: CameraControllerFragment
) : Observer<Long> {

    override fun onChanged(it: Long) {
        CameraControllerFragment.updateEventButtons(fragment, it)
        with (fragment.adapter) {
            val selected = if (it < weekStartMillis) -1
            else ((it - weekStartMillis) / (1000 * 60 * 60 * 24)).toInt()
            // The adapter is redrawn only when the selection changes.
            if (selectedPosition != selected) {
                selectedPosition = selected
                notifyDataSetChanged()
            }
        }
    }
}
