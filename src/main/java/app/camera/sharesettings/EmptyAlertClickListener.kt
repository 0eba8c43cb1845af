/*
 * Stateless dialog button listener that ignores every click, shared as a singleton.
 */
package app.camera.sharesettings

import android.content.DialogInterface

internal object EmptyAlertClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // nop
  }

}
