package app.repository

import app.data.repository.impl.HistoryRepositoryImpl
import app.network.api.LoginHistoryApi
import k.a.a.a.g

/**
 * Builds HistoryService from LoginHistoryApi and AppPreferences, both resolved from the module
 * scope.
 */
class ThumbnailBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> HistoryService {
    override fun invoke(it: k.a.a.e.a): HistoryService {
        // A missing LoginHistoryApi registration makes this resolve or cast fail on first use.
        val loginHistoryApi = scope.f.a.c(g("", LoginHistoryApi::class, null, k.a.a.e.b.e)) as LoginHistoryApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return HistoryRepositoryImpl(loginHistoryApi, appPreferences)
    }
}
