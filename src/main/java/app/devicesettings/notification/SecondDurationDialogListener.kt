/*
 * Click handler for the OK button of the duration limit alerts raised from memoInput, shared as
 * two ready instances: upperLimit uses mode 0 and lowerLimit uses mode 1.
 */
package app.devicesettings.notification

import android.content.DialogInterface

class SecondDurationDialogListener(val mode: Int) : DialogInterface.OnClickListener {

    companion object {
        // mode 0
        val upperLimit = SecondDurationDialogListener(0)
        // mode 1
        val lowerLimit = SecondDurationDialogListener(1)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {

            }
            1 -> {

            }
            else -> {
                throw NullPointerException()
            }
        }
    }


}
