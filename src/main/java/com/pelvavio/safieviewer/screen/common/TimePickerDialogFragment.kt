/*
 * Shows a dialog with three zero-padded number pickers for hour, minute and second, optionally
 * held between a lower and an upper bound on the day of the initial time. show() packs the initial
 * time and any same-day bounds into the arguments, and onCreateDialog unpacks them into the fields
 * before building the pickers. The scroll listener and the OK button both call getSelectedTime,
 * which returns the bound an out-of-range selection should snap to. OK sends the final hour,
 * minute and second as an int array under "time" to the target fragment's onActivityResult, with
 * the stored request code.
 */
package com.pelvavio.safieviewer.screen.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.binding.TimePickerBindingBase
import com.primeapp.cloudcamera.R
import java.util.Calendar

class TimePickerDialogFragment : DialogFragment() {
    companion object {
        private val TAG = TimePickerDialogFragment::class.simpleName

        /**
         * The arguments array under this key holds hour, minute, second, year and day of year. The
         * result extra reuses the key but holds only hour, minute and second.
         */
        private const val KEY_TIME = "time"
        private const val KEY_SINCE = "since"
        private const val KEY_UNTIL = "until"
        /**
         * Tells getSelectedTime whether any upper bound applies. If it is true and there is no
         * KEY_UNTIL array, the bound is the current clock time.
         */
        private const val KEY_UNTIL_LIMITED = "until_limited"

        // The since/until bounds only apply when they fall on the same day as the initial time.
        fun show(targetFragment: Fragment, requestCode: Int, initialTime: Calendar, since: Calendar?, until: Calendar?) {
            TimePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    val year = initialTime[Calendar.YEAR]
                    val dayOfYear = initialTime[Calendar.DAY_OF_YEAR]
                    putIntArray(KEY_TIME,
                            intArrayOf(initialTime[Calendar.HOUR_OF_DAY], initialTime[Calendar.MINUTE], initialTime[Calendar.SECOND],
                                    year, dayOfYear))
                    // A since on any other day is dropped, so the selection has no lower bound at
                    // all.
                    if (since != null && since[Calendar.YEAR] == year && since[Calendar.DAY_OF_YEAR] == dayOfYear) {
                        putIntArray(KEY_SINCE, intArrayOf(since[Calendar.HOUR_OF_DAY], since[Calendar.MINUTE], since[Calendar.SECOND]))
                    }
                    if (until != null) {
                        val limited = until[Calendar.YEAR] == year && until[Calendar.DAY_OF_YEAR] == dayOfYear
                        putBoolean(KEY_UNTIL_LIMITED, limited)
                        if (limited) {
                            putIntArray(KEY_UNTIL, intArrayOf(until[Calendar.HOUR_OF_DAY], until[Calendar.MINUTE], until[Calendar.SECOND]))
                        }
                    } else {
                        // With no until, an upper bound applies only when the initial time is on
                        // today's date as of this call. Example: an initial time of today gives
                        // true, so the dialog later caps the selection at the current time.
                        val current = Calendar.getInstance()
                        putBoolean(KEY_UNTIL_LIMITED, current[Calendar.YEAR] == year && current[Calendar.DAY_OF_YEAR] == dayOfYear)
                    }
                }
            }.also {
                // The dialog delivers its result through targetFragment and targetRequestCode, so
                // both must be set before it is shown.
                it.setTargetFragment(targetFragment, requestCode)
                it.show(targetFragment.parentFragmentManager, TAG)
            }
        }

        /**
         * Allowed values are 0 to range - 1, displayed with two digits. For example, range 24
         * gives "00" to "23". The value passed in must fall in that range.
         */
        private fun setupNumberPicker(picker: NumberPicker, range: Int, value: Int) {
            picker.minValue = 0
            picker.maxValue = range - 1
            picker.displayedValues = Array(range) { String.format("%02d", it) }
            picker.value = value
        }
    }
    /**
     * Each triple holds hour, minute and second. A field stays null when the matching bound was
     * not stored in the arguments.
     */
    private var sinceTime: Triple<Int, Int, Int>? = null
    private var untilTime: Triple<Int, Int, Int>? = null
    private var untilLimited = false
    /**
     * The day of the initial time. It is compared with the clock whenever the current time has to
     * serve as the upper bound.
     */
    private var year: Int = 0
    private var dayOfYear: Int = 0

    private lateinit var binding: TimePickerBindingBase

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the context, arguments or time array is missing, the default dialog is returned and
        // every field keeps its default value.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val arguments = arguments ?: return super.onCreateDialog(savedInstanceState)
        val time = arguments.getIntArray(KEY_TIME) ?: return super.onCreateDialog(savedInstanceState)
        sinceTime = arguments.getIntArray(KEY_SINCE)?.let {
            Triple(it[0], it[1], it[2])
        }
        untilTime = arguments.getIntArray(KEY_UNTIL)?.let {
            Triple(it[0], it[1], it[2])
        }
        untilLimited = arguments.getBoolean(KEY_UNTIL_LIMITED, false)
        year = time[3]
        dayOfYear = time[4]

        binding = TimePickerBindingBase.inflate(LayoutInflater.from(context), null, false).also {
            // When scrolling stops, all three pickers jump to the violated bound. Example: with
            // since 08:30:00, scrolling the hour to 07 gives 07:30:00, which is earlier, so the
            // pickers are set to 08:30:00. The listener reads the binding field, which is assigned
            // by the time any scroll can happen.
            val scrollListener = NumberPicker.OnScrollListener { _, scrollState ->
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    getSelectedTime()?.let {
                        binding.majorNumber.value = it.first
                        binding.mediumNumber.value = it.second
                        binding.minorNumber.value = it.third
                    }
                }
            }
            it.majorNumber.setOnScrollListener(scrollListener)
            it.mediumNumber.setOnScrollListener(scrollListener)
            it.minorNumber.setOnScrollListener(scrollListener)
        }
        setupNumberPicker(binding.majorNumber, 24, time[0])
        setupNumberPicker(binding.mediumNumber, 60, time[1])
        setupNumberPicker(binding.minorNumber, 60, time[2])

        return AlertDialog.Builder(context)
                .setView(binding.root)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
                        // The check runs again on OK because OK can be pressed before scrolling
                        // goes idle, and a current-time bound may have moved. An out-of-range
                        // selection is replaced by its bound.
                        val time2 = getSelectedTime()
                        val selectedTime = if (time2 != null) {
                            intArrayOf(time2.first, time2.second, time2.third)
                        } else {
                            intArrayOf(binding.majorNumber.value, binding.mediumNumber.value, binding.minorNumber.value)
                        }
                        putExtra(KEY_TIME, selectedTime)
                    })
                }
                .setNegativeButton(R.string.common_cancel, null)
                .create()
    }

    // Returns the bound to snap to when the selection is outside the allowed range, or null when it is valid.
    private fun getSelectedTime(): Triple<Int, Int, Int>? {
        val majorValue = binding.majorNumber.value
        val mediumValue = binding.mediumNumber.value
        val minorValue = binding.minorNumber.value

        Log.d(TAG, "      $majorValue:$mediumValue:$minorValue")

        sinceTime?.let {
            // Compares hour, then minute, then second. Example: since (8, 30, 0) against 08:29:59
            // returns since, while 08:30:00 passes.
            if (majorValue < it.first || (majorValue == it.first && (mediumValue < it.second || (mediumValue == it.second && minorValue < it.third)))) {
                return it
            }
        }
        // With no upper limit, any selection at or after since is accepted.
        if (!untilLimited) {
            return null
        }

        // The clock is read on every call, so a current-time bound moves forward while the dialog
        // is open. If the date has changed since the dialog opened, no upper bound applies.
        val untilTime = untilTime ?: run {
            val current = Calendar.getInstance()
            if (current[Calendar.YEAR] == year && current[Calendar.DAY_OF_YEAR] == dayOfYear) {
                Triple(current[Calendar.HOUR_OF_DAY], current[Calendar.MINUTE], current[Calendar.SECOND])
            } else {
                return null
            }
        }
        // Only a time strictly after the bound is rejected, so a selection equal to the bound is
        // allowed. Example: until (17, 0, 0) against 17:00:01 returns (17, 0, 0).
        if (untilTime.first < majorValue || (untilTime.first == majorValue && (untilTime.second < mediumValue || (untilTime.second == mediumValue && untilTime.third < minorValue)))) {
            return untilTime
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
