/*
 * Shows a date picker limited to an optional range and sends the chosen date back to a target
 * fragment through its onActivityResult. show packs the initial date and time into a six-int array
 * and the since/until bounds into millis, using 0 when a bound is absent, then attaches the target
 * and request code. onCreateDialog rebuilds a DatePickerDialog from those arguments and puts
 * OkClickListener on the positive button. The listener combines the picked day with the initial
 * time of day, clamps it to the range, and delivers either a three-int or a six-int array under
 * "date". If the context, the arguments or the date array is missing, the default dialog is
 * returned instead.
 */
package com.pelvavio.safieviewer.screen.common

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.primeapp.cloudcamera.R
import java.util.Calendar

class DatePickerDialogFragment : DialogFragment() {

    companion object {
        val TAG = DatePickerDialogFragment::class.simpleName
        fun show(
            targetFragment: Fragment,
            requestCode: Int,
            initialDate: Calendar,
            since: Calendar?,
            until: Calendar?
        ) {
            val fragment =
                DatePickerDialogFragment()
            val args = Bundle()
            // The order is year, zero-based month (as Calendar.MONTH gives it), day, hour, minute,
            // second; onCreateDialog reads indices 0 to 2 and OkClickListener reads indices 3 to
            // 5.
            args.putIntArray(
                "date",
                intArrayOf(
                    initialDate[Calendar.YEAR],
                    initialDate[Calendar.MONTH],
                    initialDate[Calendar.DAY_OF_MONTH],
                    initialDate[Calendar.HOUR_OF_DAY],
                    initialDate[Calendar.MINUTE],
                    initialDate[Calendar.SECOND]
                )
            )
            // 0 stands for "no bound" on both keys, but the two are read differently: since is
            // used as minDate as is, while an until of 0 becomes the current time.
            args.putLong("since", since?.timeInMillis ?: 0)
            args.putLong("until", until?.timeInMillis ?: 0)
            fragment.arguments = args
            // The listener calls targetFragment.onActivityResult directly with targetRequestCode,
            // so results reach only the fragment given here.
            fragment.setTargetFragment(targetFragment, requestCode)
            fragment.show(targetFragment.parentFragmentManager, TAG)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val arguments = arguments
        if (arguments == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val date = arguments.getIntArray("date")
        return if (date != null) {
            // No date-set listener is passed, because the selection is read only when OK is
            // pressed.
            val dialog = DatePickerDialog(context, null, date[0], date[1], date[2])
            val since = arguments.getLong("since")
            // When since was absent, this sets minDate to 0 millis, the epoch, so there is
            // effectively no lower limit.
            dialog.datePicker.minDate = since
            val until = arguments.getLong("until")
            // An absent until caps the picker at the moment the dialog is built, so future days
            // cannot be picked.
            dialog.datePicker.maxDate = if (until != 0L) until else System.currentTimeMillis()
            val okListener = OkClickListener(
                dialog,
                since,
                until,
                arguments,
                date,
                this,
                savedInstanceState
            )
            // Replacing the positive button routes OK through OkClickListener, which needs the
            // picker, the bounds and the initial time captured below.
            dialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.common_ok), okListener)
            dialog
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    class OkClickListener(
        private val dialog: DatePickerDialog,
        private val since: Long,
        private val until: Long,
        args: Bundle,
        private val intArray: IntArray,
        private val fragment: DatePickerDialogFragment,
        savedInstanceState: Bundle?
    ) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, which: Int) {
            val picker = dialog.datePicker
            val calendar = Calendar.getInstance()
            // An "until" of 0 means the current time is the upper limit
            var tempUntil = if (until == 0L) calendar.timeInMillis else until
            // Example: picking day 15 with an initial time of 10:30:05 gives day 15 at 10:30:05 in
            // the default time zone.
            calendar[picker.year, picker.month, picker.dayOfMonth, intArray[3], intArray[4]] =
                intArray[5]
            val tempSince = calendar.timeInMillis
            // Example: if since is 09:00 on the picked day and the initial time is 08:00, the
            // calendar snaps to 09:00 and the six-int result carries the picker's day with
            // 09:00:00. Past tempUntil, it snaps to tempUntil the same way.
            if (tempSince < since) {
                calendar.timeInMillis = since
            } else if (tempUntil < tempSince) {
                calendar.timeInMillis = tempUntil
            } else {
                // An in-range pick sends only year, month and day, so receivers must accept arrays
                // of length 3 and of length 6.
                fragment.targetFragment?.onActivityResult(
                    fragment.targetRequestCode,
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "date", intArrayOf(
                            picker.year,
                            picker.month,
                            picker.dayOfMonth
                        )
                    )
                )
                return
            }
            // A clamped pick keeps the picker's year, month and day but takes the hour, minute and
            // second from the clamped calendar.
            fragment.targetFragment?.onActivityResult(
                fragment.targetRequestCode,
                Activity.RESULT_OK,
                Intent().putExtra(
                    "date",
                    intArrayOf(
                        picker.year,
                        picker.month,
                        picker.dayOfMonth,
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE],
                        calendar[Calendar.SECOND]
                    )
                )
            )
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
