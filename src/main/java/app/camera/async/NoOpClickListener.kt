/*
 * Single shared dialog click listener that ignores the click and the button index.
 */
package app.camera.async

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing
    }
}
