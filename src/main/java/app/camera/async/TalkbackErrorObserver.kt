/*
 * Passes each emitted String as the last argument of showCustomOk on the talkback fragment; a
 * value of any other type makes the cast throw ClassCastException.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraTalkbackFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class TalkbackErrorObserver<T>(
    val fragment: CameraTalkbackFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        t as String
        OkCancelPreferenceDialogFragment
            .Companion.showCustomOk(
                fragment,
                301,
                null,
                t
            )
    }
}
