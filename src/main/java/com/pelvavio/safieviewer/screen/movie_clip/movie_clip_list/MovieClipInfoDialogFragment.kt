/*
 * Shows a dialog with a movie clip's name, creation time and clip range, and sends an edited name
 * back to the list screen. show() packs the clip fields into arguments and adds the dialog to the
 * parent's child fragment manager, and onCreateDialog binds those arguments into the fields
 * layout. NameTextWatcher enables the positive button only for a changed, valid name.
 * ConfirmClickListener passes the typed text to MovieClipListFragment.onActivityResult under
 * EXTRA_TEXT, with the stored request code.
 */
package com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.primeapp.cloudcamera.R
import app.ui.binding.FieldsBinding
import com.pelvavio.safieviewer.data.model.MovieClip

class MovieClipInfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val args = arguments ?: return super.onCreateDialog(savedInstanceState)
        // A missing name becomes an empty string, so the watcher still has a value to compare the
        // input against.
        val name = args.getString("name") ?: ""
        val binding = FieldsBinding.inflate(LayoutInflater.from(activity), null, false)
            .apply {
                detail = name
                label = args.getString("created_on")
                startTime = args.getString("clip_from")
                endTime = args.getString("clip_to")
            }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.movieclip_information)
        builder.setView(binding.root)
        builder.setPositiveButton(
            R.string.common_alter,
            ConfirmClickListener(binding, this, savedInstanceState)
        )
        builder.setNegativeButton(R.string.common_cancel, null)
        return builder.create().apply {
            // The watcher runs only on text edits, so the positive button keeps its default state
            // until the user first changes the field.
            binding.inputField.addTextChangedListener(NameTextWatcher(name, this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = MovieClipInfoDialogFragment::class.java.simpleName

        fun show(parentFragment: Fragment, requestCode: Int, movieClip: MovieClip) {
            val fragment = MovieClipInfoDialogFragment()
            val args = Bundle()
            args.putString("name", movieClip.name)
            args.putString("created_on", movieClip.createdOn)
            args.putString("clip_from", movieClip.clipFrom)
            args.putString("clip_to", movieClip.clipTo)
            fragment.arguments = args
            // Shown as a child of the list screen, which ConfirmClickListener reaches as the parent
            // fragment; only the request code is kept, with no target fragment.
            fragment.setTargetFragment(null, requestCode)
            fragment.show(parentFragment.childFragmentManager, TAG)
        }
    }

    internal class NameTextWatcher(
        private val originalName: String, private val dialog: AlertDialog
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                // For example, with the original name "a", the text "b" enables the button, while
                // "a" or "" disables it. A name of exactly 256 characters also disables it,
                // because the length must be below 256.
                isEnabled = originalName != s.toString() && s.toString() != "" && s.toString().length < 256
            }
        }
    }

    private class ConfirmClickListener(
        private val binding: FieldsBinding, private val fragment: MovieClipInfoDialogFragment,
        private val savedInstanceState: Bundle?
    ) : DialogInterface.OnClickListener {
        /**
         * If the parent is not a MovieClipListFragment, the as? cast yields null and the click
         * only lets the dialog close. Otherwise, the parent receives RESULT_OK and the field's
         * current text.
         */
        override fun onClick(di: DialogInterface?, i: Int) {
            (fragment.parentFragment as? MovieClipListFragment)?.onActivityResult(
                fragment.targetRequestCode, Activity.RESULT_OK,
                Intent().putExtra(Intent.EXTRA_TEXT, binding.inputField.text.toString())
            )
        }
    }
}
