/*
 * Supplies the fragment's host activity to getSharedViewModel so the view model is shared at
 * activity level; throws IllegalStateException if the fragment has no activity.
 */
package app.top

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class LoginParentActivityProvider(
    val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.activity
            ?: throw IllegalStateException("Parent activity should not be null")
    }

}
