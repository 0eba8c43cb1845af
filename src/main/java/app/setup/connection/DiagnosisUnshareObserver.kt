/*
 * Reacts to the unshare result by hiding the progress bar and, only when the value is true,
 * showing an OK dialog that confirms the unshare.
 */
package app.setup.connection

import android.view.View
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiagnosisFragment

/**
 * Diagnosis情報のUnsupport共有
 */
class DiagnosisUnshareObserver(private val fragment: CameraDiagnosisFragment) : Observer<Boolean?> {
    override fun onChanged(unshared: Boolean?) {
        // Hidden on every emission, whatever the value.
        fragment.binding.progressDiagnosis.visibility = View.GONE
        // アラートを表示する
        if (unshared!!) {
            val message = fragment.getString(R.string.inquiry_confirm_unshare)
            OkCancelPreferenceDialogFragment.showCustomOk(fragment, 534, null, message)
        }
    }
}
