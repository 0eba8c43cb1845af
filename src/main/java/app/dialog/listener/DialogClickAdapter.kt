/*
 * Adapts a lambda to a dialog click listener; a null dialog throws before it runs.
 */
package app.dialog.listener

import android.content.DialogInterface

class DialogClickAdapter(private val callback: (DialogInterface, Int) -> Unit) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback(dialog!!, which)
    }
}
