/*
 * Closes the activity that hosts the observer's fragment when the dialog button is clicked.
 * Nothing happens if the fragment has no activity.
 */
package app.camera.toolbox

import android.content.DialogInterface

class FinishActivityListener(
    private val owner: InstallationCompleteObserver
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.fragment.activity?.finish()
    }

}
