/*
 * Returns the fragment's host activity as the owner for getSharedViewModel in
 * PasswordResettingSuccessObserver, and throws IllegalStateException when the fragment has no
 * activity.
 */
package app.top

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PasswordResettingParentActivityProvider(
    val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.activity
            ?: throw IllegalStateException("Parent activity should not be null")
    }

}
