/*
 * Hides the given constraint-layout group with GONE after a three-second suspend.
 */
package app.camera.async

import android.view.View
import androidx.constraintlayout.widget.Group
import kotlinx.coroutines.delay

class GroupHideJob(private val group: Group) {
    suspend fun run() {
        delay(3000)
        group.visibility = View.GONE
    }
}
