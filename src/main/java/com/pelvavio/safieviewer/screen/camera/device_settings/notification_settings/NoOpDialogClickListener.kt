/*
 * Dialog button listener that does nothing, so a tap only closes the dialog.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
