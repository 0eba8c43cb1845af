/*
 * Dialog button listener that does nothing, so a click only dismisses the dialog.
 */
package app.accountsettings.observers

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
