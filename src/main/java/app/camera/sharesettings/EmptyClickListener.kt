/*
 * Singleton dialog button listener whose click handler does nothing at all.
 */
package app.camera.sharesettings

import android.content.DialogInterface

internal object EmptyClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // nop
  }

}
