/*
 * Shows a failure message from the diagnosis share in an OK dialog, after hiding the progress bar
 * that was waiting on the request.
 */
package app.setup.connection

import android.view.View
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiagnosisFragment

/**
 * Diagnosis情報のSupport共有
 */
class DiagnosisMessageObserver(private val fragment: CameraDiagnosisFragment) : Observer<String?> {
    override fun onChanged(message: String?) {
        fragment.binding.progressDiagnosis.visibility = View.GONE
        // A null message throws here, after the progress bar has already been hidden.
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 532, null, message!!)
    }
}
