/*
 * On a true value, starts FetchPTZPresetCoroutine on the view model's scope and shows a
 * register-complete dialog with code 147.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import kotlinx.coroutines.launch

class PtzRegisterCompleteObserver(
    private val fragment: CameraPTZFragment
) : Observer<Boolean?> {

    override fun onChanged(it: Boolean?) {
        // Null and false values do nothing.
        it?.takeIf { it }?.let {
            with (fragment.viewModel) {
                scope.launch {
                    // The this@with label passes the view model, not the coroutine scope, to the
                    // coroutine.
                    FetchPTZPresetCoroutine(this@with)()
                }
            }
            // The dialog is shown right away, without waiting for the launched coroutine.
            OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                147,
                null,
                message = fragment.getString(R.string.camera_footer_home_ptz_register_completed)
            )
        }
    }

}
