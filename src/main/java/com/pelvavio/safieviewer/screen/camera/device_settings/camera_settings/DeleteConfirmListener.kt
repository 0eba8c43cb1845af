/*
 * Handles both buttons of the delete-record confirmation dialog and reports the outcome to the
 * dialog fragment's target fragment through onActivityResult, using the target request code as the
 * request code and 1, 2 or 3 as the result code.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import com.primeapp.cloudcamera.R

internal class DeleteConfirmListener(private val editText: EditText, appContext: Context, private val fragment: DeleteRecordDialogFragment) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialog: DialogInterface, which: Int) {
        val targetFragment = fragment.targetFragment
        // Without a target fragment, the press is dropped and no result is sent.
        if (targetFragment != null) {
            val fragmentId = fragment.targetRequestCode
            // 1: 削除確定, 3: 入力不一致, 2: キャンセル
            val type = if(which == AlertDialog.BUTTON_POSITIVE) if(editText.text.toString() == fragment.getString(R.string.common_yes)) 1 else 3 else 2
            // The typed text must match the yes string exactly, with no trimming or case folding,
            // so empty or differently cased input yields 3.
            targetFragment.onActivityResult(fragmentId, type, null)
        }
    }
}
