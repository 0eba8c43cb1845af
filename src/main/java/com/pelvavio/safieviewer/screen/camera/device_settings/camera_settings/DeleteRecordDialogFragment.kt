/*
 * Builds the non-cancelable delete-record confirmation dialog, with a text field and two buttons
 * that share one DeleteConfirmListener, which reports the choice to this fragment's target
 * fragment. The arguments must carry "name" and "serial", which are formatted into the message
 * together with the confirm, yes and delete strings.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.primeapp.cloudcamera.R

class DeleteRecordDialogFragment : DialogFragment() {
    companion object {
        val TAG = DeleteRecordDialogFragment::class.java.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context
        val bundle = this.arguments

        if (context != null && bundle != null) {
            // Back presses and outside touches cannot close the dialog, so it ends only through
            // one of the two buttons.
            this.isCancelable = false

            val editText = EditText(context)
            // ヒント
            editText.hint = getString(R.string.input_field_delete_record_fragment)

            // One listener serves both buttons and tells them apart by its which argument.
            val listener: (DialogInterface, Int) -> Unit = DeleteConfirmListener(editText, context,  this)

            return AlertDialog.Builder(context)
                    .setTitle(R.string.camera_footer_share_delete_stored_data)
                    .setMessage(getString(R.string.camera_setting_remove_data_description, bundle.getString("name"), bundle.getString("serial"), getString(R.string.common_confirm), getString(R.string.common_yes), getString(R.string.common_delete)))
                    .setView(editText)
                    .setNegativeButton(R.string.common_cancel, listener)
                    .setPositiveButton(R.string.common_delete, listener)
                    .create()
        }
        // Without a context or arguments, the superclass dialog is returned, and no listener from
        // here is attached to it.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
    }
}
