/*
 * Passes dialog clicks straight to a lambda; the dialog parameter is declared non-null.
 */
package app.dialog.listener

import android.content.DialogInterface

class DialogClickHandler(private val callback: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback(dialog, which)
    }
}
