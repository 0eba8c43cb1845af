/*
 * Handles OK on the withdrawal success dialog: it logs out through the fragment's account
 * repository and then starts the main activity.
 */
package app.accountsettings.observers

import android.content.DialogInterface
import android.content.Intent
import com.pelvavio.safieviewer.screen.MainActivity

class WithdrawSuccessClickListener(private val observer: WithdrawSuccessObserver) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Clear the stored account data and return to the main screen
        observer.fragment.run {
            accountRepository.logout()
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing main
            // activity in the task.
            startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
