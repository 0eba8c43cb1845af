package app.repository

import app.data.repository.impl.StreamingInfoRepositoryImpl
import app.network.api.WebRtcApi
import k.a.a.a.g

/**
 * Builds StreamingUrlService; here AppPreferences is the first constructor argument, ahead of
 * WebRtcApi.
 */
class AlarmBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> StreamingUrlService {
    override fun invoke(it: k.a.a.e.a): StreamingUrlService {
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        val webRtcApi = scope.f.a.c(g("", WebRtcApi::class, null, k.a.a.e.b.e)) as WebRtcApi
        // Argument order must match StreamingInfoRepositoryImpl's constructor, which differs from
        // the other repositories.
        return StreamingInfoRepositoryImpl(appPreferences, webRtcApi)
    }
}
