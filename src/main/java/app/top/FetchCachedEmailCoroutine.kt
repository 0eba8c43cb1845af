/*
 * Launches a coroutine in the given scope that posts the stored cached mail address, which may be
 * null, to cachedEmail, where CachedEmailObserver fills the email field; returns the launched Job.
 */
package app.top

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchCachedEmailCoroutine(
    val scope: CoroutineScope,
    val viewModel: LoginViewModel
) {

    fun fetchCachedEmail() = scope.launch {
        viewModel.cachedEmail.postValue(
            viewModel.appSettingsRepository.cachedMailAddress
        )
    }

}
