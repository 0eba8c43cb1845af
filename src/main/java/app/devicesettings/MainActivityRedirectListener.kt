/*
 * Returns to MainActivity through the observer's fragment; FLAG_ACTIVITY_CLEAR_TOP finishes the
 * activities above an existing MainActivity in the task.
 */
package app.devicesettings

import android.content.DialogInterface
import android.content.Intent
import com.pelvavio.safieviewer.screen.MainActivity

internal class MainActivityRedirectListener(private val observer: FirmwareUpdateBegunObserver<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        observer.fragment.startActivity(Intent(observer.fragment.context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
