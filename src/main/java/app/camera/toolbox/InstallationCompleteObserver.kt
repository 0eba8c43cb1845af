/*
 * Shows an installation-complete dialog whenever a non-null message arrives. The message text
 * itself is not displayed. Its OK button finishes the activity through FinishActivityListener.
 */
package app.camera.toolbox

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class InstallationCompleteObserver(
    val fragment: CameraControllerFragment
) : Observer<String?> {

    override fun onChanged(it: String?) {
        it?.let {
            // If the fragment has no context, no dialog is shown.
            fragment.context?.let {
                AlertDialog.Builder(it).setTitle(
                    fragment.getString(R.string.camera_footer_installation_complete_to_finish_title)
                ).setMessage(
                    fragment.getString(
                        R.string.camera_footer_installation_complete_to_finish_description
                    )
                ).setPositiveButton(
                    R.string.common_ok, FinishActivityListener(this)
                ).show()
            }
        }
    }

}
