/*
 * Shows the fragment's constraint Group when the Boolean is true and makes it INVISIBLE otherwise,
 * so its space stays reserved; a null group is skipped.
 */
package app.camera.async

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment

class GroupVisibilityObserver<T>(
    val fragment: CameraFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        t as Boolean
        val group: Group? = fragment.binding.group
        group?.visibility = if (t) View.VISIBLE else View.INVISIBLE
    }
}
