/*
 * Asks the user for text in a layout the caller supplies and returns it to a target fragment. show
 * stores the layout id, title, initial text and OK label id in the arguments. onCreateDialog
 * inflates the layout, prefills the TextView with id edtText, and sends both buttons through
 * DialogClickAdapter to ButtonClickHandler. OK delivers the current text as Intent.EXTRA_TEXT with
 * RESULT_OK. Any other button delivers RESULT_CANCELED with a null intent.
 */
package com.pelvavio.safieviewer.screen.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dialog.listener.DialogClickAdapter
import com.primeapp.cloudcamera.R

class EditTextPreferenceDialogFragment : DialogFragment() {

    companion object {
        val TAG = EditTextPreferenceDialogFragment::class.simpleName
        fun show(
            targetFragment: Fragment,
            requestCode: Int,
            layoutId: Int,
            title: String?,
            defaultText: String?,
            okStringId: Int = R.string.common_ok
        ) {
            val fragment =
                EditTextPreferenceDialogFragment()
            val args = Bundle()
            args.putInt("layout_res_id", layoutId)
            args.putString("title", title)
            args.putString("initial_text", defaultText)
            // okStringId defaults to common_ok, so callers override it only to relabel the confirm
            // button.
            args.putInt("ok_resource_id", okStringId)
            fragment.arguments = args
            fragment.setTargetFragment(targetFragment, requestCode)
            fragment.show(targetFragment.parentFragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // Back presses and outside taps do not close the dialog, so the user leaves it through one
        // of its two buttons, each of which reports a result.
        isCancelable = false
        val arguments = arguments
        val dialog: Dialog? = if (arguments != null) {
            val buttonClickHandler =
                ButtonClickHandler(context, this)
            val builder = AlertDialog.Builder(context)
            // The layout should contain a TextView with id edtText. If it does not, the safe call
            // below skips the prefill, and OK reads the text through the same id.
            val view = View.inflate(context, arguments.getInt("layout_res_id"), null)
            view.findViewById<TextView>(R.id.edtText)?.run {
                text = arguments.getString("initial_text")
            }
            builder.setView(view)
            builder.setTitle(arguments.getString("title"))
            builder.setPositiveButton(
                arguments.getInt("ok_resource_id"), DialogClickAdapter(buttonClickHandler)
            )
            builder.setNegativeButton(
                R.string.common_cancel, DialogClickAdapter(buttonClickHandler)
            )
            builder.create()
        } else {
            null
        }
        // Without arguments there is nothing to build, so the default dialog is shown instead.
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * A single Function2 instance handles both buttons and tells them apart by the which code.
     */
    class ButtonClickHandler(context: Context, private val fragment: EditTextPreferenceDialogFragment) :
        Function2<DialogInterface, Int, Unit> {
        override fun invoke(di: DialogInterface, which: Int) {
            when (which) {
                // The text is read from the live dialog when the button is clicked, so it reflects
                // the user's edits rather than the initial text.
                DialogInterface.BUTTON_POSITIVE -> fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, Intent().putExtra(Intent.EXTRA_TEXT, fragment.dialog?.findViewById<TextView>(R.id.edtText)?.text.toString()))
                else -> fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, Activity.RESULT_CANCELED, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
