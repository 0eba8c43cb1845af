/*
 * Asks for a preset name and hands it to the target fragment as Intent.EXTRA_TEXT in a RESULT_OK
 * result, sending nothing when the name is empty. The register button is enabled only while the
 * field holds text. onStart sets the initial state once the buttons exist, and a text watcher
 * updates it on each edit. The binding is kept in a field so onStart can read the field after
 * onCreateDialog.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox.ptz

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.InputFieldBinding as DialogPtzRegisterBinding
import com.primeapp.cloudcamera.R

internal class PTZRegisterDialogFragment : DialogFragment() {

    internal companion object {
        val TAG: String = PTZRegisterDialogFragment::class.java.simpleName
    }

    private var binding: DialogPtzRegisterBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            val inflater = LayoutInflater.from(activity)
            val binding = DialogPtzRegisterBinding.inflate(inflater).also { this.binding = it }

            val builder = AlertDialog.Builder(activity).apply {
                setView(binding.root)
                setPositiveButton(R.string.common_register) { _, _ ->
                    val name = binding.edtPresetName.text
                    // A second guard besides the disabled button; on an empty name the dialog
                    // closes without any result.
                    if (!name.isNullOrEmpty()) {
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
                            putExtra(Intent.EXTRA_TEXT, name.toString())
                        })
                    }
                }
                setNegativeButton(R.string.common_cancel, null)
            }

            val dialog = builder.create()
            binding.edtPresetName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Only length is checked, so a name of spaces only, such as two blanks,
                    // enables the button and is sent as typed.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = (editable?.length ?: 0) > 0
                }

            })
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * AlertDialog creates its buttons when the dialog is shown, so the button state must be set in
     * onStart, not in onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled =
            !binding?.edtPresetName?.text.isNullOrEmpty()
    }
}
