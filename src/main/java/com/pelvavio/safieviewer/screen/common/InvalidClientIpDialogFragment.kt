/*
 * Shows a non-cancelable alert about an invalid client IP. Its OK button starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which, when MainActivity is already in the task, removes the activities
 * above it. show adds the dialog only if the manager holds no fragment with its tag, so repeated
 * calls do not stack copies.
 */
package com.pelvavio.safieviewer.screen.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.MainActivity

class InvalidClientIpDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = InvalidClientIpDialogFragment::class.java.simpleName
        fun show(manager: FragmentManager) {
            // The elvis operator runs show only when findFragmentByTag returns null.
            manager.findFragmentByTag(TAG)?:InvalidClientIpDialogFragment().show(manager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // With cancelling off, the user must press OK, and pressing OK always navigates back to
        // MainActivity.
        isCancelable = false
        return AlertDialog.Builder(context)
            .setMessage(R.string.alert_message_invalid_client_ip)
            .setPositiveButton(R.string.common_ok) { _, _ ->

                startActivity(
                    Intent(this@InvalidClientIpDialogFragment.context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
