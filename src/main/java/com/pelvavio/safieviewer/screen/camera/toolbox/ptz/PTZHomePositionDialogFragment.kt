/*
 * Builds a dialog where the user picks one preset name from a spinner and types a schedule in
 * minutes, then reports both to the target fragment through onActivityResult when the register
 * button is tapped. The names and the initially selected position arrive in the arguments bundle.
 * A text watcher keeps selectedMinutes, the error text and the register button's enabled state in
 * step with the typed value, so the result carries the last value that fell in MINUTES_RANGE.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox.ptz

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.SpinnerFormBinding as DialogPtzHomePositionBinding
import com.primeapp.cloudcamera.R

internal class PTZHomePositionDialogFragment : DialogFragment() {

    internal companion object {
        val TAG: String = PTZHomePositionDialogFragment::class.java.simpleName

        /**
         * Argument keys the caller fills before showing; without the arguments or the names array
         * the dialog falls back to the plain DialogFragment dialog.
         */
        const val ARG_PRESET_NAMES = "ptz_preset_names"
        const val ARG_CURRENT_HOME_INDEX = "ptz_current_home_index"
        /**
         * Result extras read back by the caller: EXTRA_INDEX is a spinner position into the names
         * array and EXTRA_MINUTES is the accepted schedule.
         */
        const val EXTRA_INDEX = "index"
        const val EXTRA_MINUTES = "minutes"

        // Accepted schedule, in minutes (at most one day)
        val MINUTES_RANGE = 5..24 * 60
    }

    /**
     * Last accepted schedule, starting at the range minimum of 5 and only overwritten by a value
     * inside MINUTES_RANGE.
     */
    private var selectedMinutes: Int = 5

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            val inflater = LayoutInflater.from(activity)
            val binding = DialogPtzHomePositionBinding.inflate(inflater)

            val args = arguments ?: return super.onCreateDialog(savedInstanceState)
            val names = args.getStringArray(ARG_PRESET_NAMES) ?: return super.onCreateDialog(savedInstanceState)
            context?.let {
                binding.selectPresetName.adapter = ArrayAdapter<String>(it, R.layout.item_ptz_preset_name, names)
                // getInt gives 0 when the key is absent, so the first name is selected by default.
                binding.selectPresetName.setSelection(args.getInt(ARG_CURRENT_HOME_INDEX))
            }
            // The text is set before the watcher below is attached, so this initial value triggers
            // no validation and the register button starts enabled.
            binding.edtScheduleMinutes.setText(selectedMinutes.toString())

            val builder = AlertDialog.Builder(activity).apply {
                setTitle(R.string.camera_footer_home_ptz_home_position)
                setView(binding.root)
                setPositiveButton(R.string.common_register) { _, _ ->
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
                        // Read at click time, so the result reflects the spinner's current
                        // position rather than the initial selection.
                        putExtra(EXTRA_INDEX, binding.selectPresetName.selectedItemPosition)
                        putExtra(EXTRA_MINUTES, selectedMinutes)
                    })
                }
                setNegativeButton(R.string.common_cancel, null)
            }

            val dialog = builder.create()

            binding.edtScheduleMinutes.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    try {
                        // For example, 1440 (24 * 60) is accepted while 1441 and 4 are rejected;
                        // blank or non-numeric text lands in the catch and is rejected the same
                        // way.
                        val minutes = binding.edtScheduleMinutes.text.toString().toInt()
                        val isInRange = minutes in MINUTES_RANGE

                        if (isInRange) {
                            selectedMinutes = minutes
                            binding.layoutScheduleMinutes.error = null
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                            // Returning here skips the rejection steps below, which run for both
                            // out-of-range numbers and parse failures.
                            return
                        }
                    } catch (e: NumberFormatException) {
                        // not a number: treated as out of range below
                    }
                    // Rejected input leaves selectedMinutes at its previous valid value, and
                    // disabling the button keeps that stale value from being submitted.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                    binding.layoutScheduleMinutes.error = getString(R.string.home_position_out_of_range)
                }
            })
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
