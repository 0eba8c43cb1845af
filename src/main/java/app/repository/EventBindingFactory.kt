/*
 * Supplies the app-layer ProviderApi binding; the network ProviderApi is imported as
 * ProviderRestApi so both can coexist. It is resolved from the Koin scope and wrapped in
 * ProviderRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.ProviderRepositoryImpl
import app.network.api.ProviderApi as ProviderRestApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class EventBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> ProviderApi {
    override fun invoke(it: ParameterList): ProviderApi {
        val providerRestApi = scope.get<ProviderRestApi>()
        return ProviderRepositoryImpl(providerRestApi)
    }
}
