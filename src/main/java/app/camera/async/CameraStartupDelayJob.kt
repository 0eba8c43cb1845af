package app.camera.async

import android.view.View
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.CameraUnderConstructionFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment
import kotlinx.coroutines.delay

class CameraStartupDelayJob(private val owner: CameraFragment) {
    suspend fun run() {
        // Waits three seconds before hiding the delay-mode label; cancelling the coroutine first
        // leaves the label and any open child fragments as they were.
        delay(3000)
        owner.binding.labelDelayMode.visibility = View.GONE
        if (CameraControllerFragment.isShown(owner.childFragmentManager)) {
           // Pops the child back stack; each check runs on its own, so both branches can run in one
           // pass.
           owner.childFragmentManager.popBackStack()
        }
        if (CameraUnderConstructionFragment.isFragmentShown(owner.childFragmentManager)) {
           owner.childFragmentManager.popBackStack()
        }
    }
}
