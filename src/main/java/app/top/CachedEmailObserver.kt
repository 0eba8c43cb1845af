/*
 * Fills the login email field from the cached address once, then sets the LiveData back to null so
 * the same value is not applied again.
 */
package app.top

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.top.LoginFragment

class CachedEmailObserver(
    val loginFragment: LoginFragment
) : Observer<String?> {

    override fun onChanged(it: String?) {
        // Null is skipped, so the reset below triggers this observer again without effect.
        it?.let {
            loginFragment.binding.loginEmail.setText(it)

            // Clear
            loginFragment.viewModel.cachedEmail.value = null
        }
    }

}
