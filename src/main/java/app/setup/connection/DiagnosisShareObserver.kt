/*
 * Reacts to the share result by hiding the progress bar and, only when the value is true, opening
 * a share or unshare confirmation dialog aimed back at the diagnosis fragment.
 */
package app.setup.connection

import android.view.View
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiagnosisFragment

/**
 * Diagnosis情報のSupport共有
 */
class DiagnosisShareObserver(private val fragment: CameraDiagnosisFragment) : Observer<Boolean?> {
    override fun onChanged(shared: Boolean?) {
        // Hidden on every emission, so a false value still stops the progress indicator.
        fragment.binding.progressDiagnosis.visibility = View.GONE
        // アラートを表示する
        if (shared!!) {
            val message = fragment.getString(R.string.camera_diagnosis_alert_message_share_with_support)
            val dialog = OkCancelPreferenceDialogFragment.create(
                    null, message, R.string.common_do_share, R.string.common_do_unshare, true)
            // Links the dialog to the diagnosis fragment under request code 533, so the dialog can
            // report back to that fragment.
            dialog.setTargetFragment(fragment, 533)
            dialog.show(fragment.requireFragmentManager(), OkCancelPreferenceDialogFragment.TAG)
        }
    }
}
