/*
 * Four listener objects are created once and shared. Each lambda ignores both the dialog and the
 * button index, so a press runs no app code beyond the dialog's default dismissal.
 */
package unnamed

import android.content.DialogInterface

/**
 * OK buttons of the add-schedule validation alerts; each only lets its dialog close.
 */
object DialogListeners {
    val beginAfterEnd: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    val minuteGap: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    val destinationRequired: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
    val eventRequired: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
}
