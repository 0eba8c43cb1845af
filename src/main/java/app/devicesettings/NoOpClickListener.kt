/*
 * A singleton OK-button listener; the dialog closes itself on the click, so nothing else happens.
 */
package app.devicesettings

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // do nothing
    }
}
