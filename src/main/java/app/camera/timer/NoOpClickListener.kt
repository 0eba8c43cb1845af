/*
 * Stateless shared button listener for dialogs whose button needs no action of its own.
 */
package app.camera.timer

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 何もせずに閉じる
    }
}
