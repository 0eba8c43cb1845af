package app.repository

import app.data.repository.impl.ProviderRepositoryImpl
import app.network.api.ProviderRestApi
import k.a.a.a.g

/**
 * Builds ProviderApi as a ProviderRepositoryImpl from ProviderRestApi alone, without
 * AppPreferences.
 */
class EventBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> ProviderApi {
    override fun invoke(it: k.a.a.e.a): ProviderApi {
        // The cast fails if ProviderRestApi is not registered.
        val providerRestApi = scope.f.a.c(g("", ProviderRestApi::class, null, k.a.a.e.b.e)) as ProviderRestApi
        return ProviderRepositoryImpl(providerRestApi)
    }
}
