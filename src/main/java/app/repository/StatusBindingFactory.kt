package app.repository

import app.data.repository.impl.ShareRepositoryImpl
import app.network.api.ShareApi
import k.a.a.a.g

/**
 * Builds ShareRepository as a ShareRepositoryImpl from ShareApi and the shared AppPreferences.
 */
class StatusBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> ShareRepository {
    override fun invoke(it: k.a.a.e.a): ShareRepository {
        // Resolution order does not matter; both come from the same scope.
        val shareApi = scope.f.a.c(g("", ShareApi::class, null, k.a.a.e.b.e)) as ShareApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return ShareRepositoryImpl(shareApi, appPreferences)
    }
}
