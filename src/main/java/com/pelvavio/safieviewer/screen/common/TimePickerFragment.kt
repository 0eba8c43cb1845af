/*
 * Shows the platform time picker in 24-hour mode, starting at the current hour and minute. The
 * chosen hour and minute go to the listener passed to the constructor. When the system restores an
 * instance, it dismisses itself at once instead of showing a picker.
 */
package com.pelvavio.safieviewer.screen.common

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerFragment(private val listener: OnTimeSelectedListener): DialogFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Used when the system recreates the fragment. Its listener does nothing, so onCreate
     * dismisses that instance.
     */
    constructor() : this(OnTimeSelectedListener { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A picker that the system restores has lost its listener; its host shows a new one.
        if (savedInstanceState != null) {
            // Turning off showsDialog first means no dialog is built for the restored instance
            // before it is dismissed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        // Only hour and minute are offered, and true selects the 24-hour view.
        return TimePickerDialog(context, this, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        listener.onTimeSelected(hourOfDay, minute)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun interface OnTimeSelectedListener {
        fun onTimeSelected(startHour: Int, startMinute: Int)
    }
}
