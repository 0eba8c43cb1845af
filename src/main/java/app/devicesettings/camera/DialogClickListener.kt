/*
 * Adapts a Kotlin lambda to DialogInterface.OnClickListener, passing the dialog and clicked button
 * index straight through.
 */
package app.devicesettings.camera

import android.content.DialogInterface

internal class DialogClickListener(private val callback: (DialogInterface?, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback(dialog, which)
    }

}
