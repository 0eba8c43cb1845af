/*
 * Shows an alert with an OK button and an optional cancel button, and tells a target fragment
 * which one was pressed through onActivityResult, using RESULT_OK or RESULT_CANCELED with no
 * intent. create first runs the message through ServiceResponse.jsonToErrorData; when that returns
 * error data, its error and errorDescription replace the title and message. The show helpers
 * differ only in the button labels they pass to create. onCreateDialog reads these arguments back,
 * swaps a host-resolution failure message for an offline text, and applies cancelability from the
 * arguments.
 */
package com.pelvavio.safieviewer.screen.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dialog.listener.DialogClickHandler
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class OkCancelPreferenceDialogFragment : DialogFragment() {
    /**
     * Holds the message actually displayed, after the offline substitution made in onCreateDialog.
     */
    var errorMessage: String? = null

    companion object {
        val TAG: String = OkCancelPreferenceDialogFragment::class.java.simpleName

        fun create(
            title: String?,
            message: String,
            okStringId: Int,
            cancelStringId: Int?,
            cancelable: Boolean
        ): OkCancelPreferenceDialogFragment {
            val fragment =
                OkCancelPreferenceDialogFragment()
            val args = Bundle()


            // A null result means the message is used as given along with the caller's title.
            // Otherwise the caller's title is discarded.
            val errorData = ServiceResponse.jsonToErrorData(message)

            if (errorData == null) {
                args.putString("title", title)
                args.putString("message", message)
            } else {
                args.putString("title", errorData.error)
                args.putString("message", errorData.errorDescription)

            }


            args.putInt("ok_resource_id", okStringId)
            // When cancelStringId is null the key is left out entirely, and onCreateDialog treats
            // its absence as "no negative button".
            if (cancelStringId != null) {
                args.putInt("cancel_resource_id", cancelStringId)
            }
            args.putBoolean("dialog_cancelable", cancelable)
            fragment.arguments = args
            return fragment
        }

        fun showWithCancel(
            targetFragment: Fragment,
            requestCode: Int,
            title: String?,
            message: String,
            okStringId: Int = R.string.common_ok,
            cancelable: Boolean = true
        ) {
            // Lets the caller choose the confirm label while keeping the standard cancel label.
            create(title, message, okStringId, R.string.common_cancel, cancelable)
                .apply {
                    setTargetFragment(targetFragment, requestCode)
                    show(targetFragment.parentFragmentManager, TAG)
                }
        }

        fun showOkCancel(
            targetFragment: Fragment,
            requestCode: Int,
            title: String?,
            message: String,
            cancelable: Boolean = true
        ) {
            create(title, message, R.string.common_ok, R.string.common_cancel, cancelable)
                .apply {
                    setTargetFragment(targetFragment, requestCode)
                    show(targetFragment.parentFragmentManager, TAG)
                }

        }

        fun showCustomOk(
            targetFragment: Fragment,
            requestCode: Int,
            title: String?,
            message: String,
            okStringId: Int = R.string.common_ok,
            cancelable: Boolean = true
        ) {
            // Passing null for the cancel id produces a dialog with a single button.
            create(title, message, okStringId, null, cancelable)
                .apply {
                    setTargetFragment(targetFragment, requestCode)
                    show(targetFragment.parentFragmentManager, TAG)
                }
        }

        fun showOk(
            targetFragment: Fragment,
            requestCode: Int,
            title: String?,
            message: String,
            cancelable: Boolean
        ) {
            // Unlike the other helpers, showOk has no default for cancelable, so callers must
            // choose it.
            showCustomOk(targetFragment, requestCode, title, message, R.string.common_ok, cancelable)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val arguments = arguments
        val dialog: Dialog? = if (arguments != null) {
            val buttonClickHandler =
                ButtonClickHandler(context, this)
            errorMessage = arguments.getString("message")
            // This is a substring match, so any message containing that phrase, including parsed
            // errorDescription text, is replaced with the offline string.
            if (errorMessage?.contains("Unable to resolve host") == true)
                errorMessage = getString(R.string.internet_connection_offline)
            val builder = AlertDialog.Builder(context)

            builder.setTitle(arguments.getString("title"))
            builder.setMessage(errorMessage)

            builder.setPositiveButton(
                arguments.getInt("ok_resource_id"),
                DialogClickHandler(buttonClickHandler)
            )
            val cancelId = "cancel_resource_id"
            // Int.MIN_VALUE is the default when the key is missing, so getting it back means
            // create was given no cancel id.
            if (arguments.getInt(cancelId, Int.MIN_VALUE) != Int.MIN_VALUE) {
                builder.setNegativeButton(
                    arguments.getInt(cancelId),
                    DialogClickHandler(buttonClickHandler)
                )
            }
            // create always stores this flag, so the default of true applies only to arguments
            // built some other way.
            isCancelable = arguments.getBoolean("dialog_cancelable", true)
            builder.create()
        } else {
            null
        }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    class ButtonClickHandler(
        context: Context,
        private val fragment: OkCancelPreferenceDialogFragment
    ) : Function2<DialogInterface, Int, Unit> {

        override fun invoke(di: DialogInterface, which: Int) {
            // Every button other than the positive one, including the negative one, maps to
            // RESULT_CANCELED. The intent is always null, so receivers must not read extras from
            // it.
            fragment.targetFragment?.onActivityResult(
                fragment.targetRequestCode,
                if (which != DialogInterface.BUTTON_POSITIVE) Activity.RESULT_CANCELED else Activity.RESULT_OK,
                null as Intent?
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
