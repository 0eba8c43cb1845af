/*
 * Supplies the ShareRepository binding by resolving ShareApi and AppPreferences from the Koin
 * scope and returning a ShareRepositoryImpl built from both of them.
 */
package app.repository

import app.data.repository.impl.ShareRepositoryImpl
import app.network.api.ShareApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class StatusBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> ShareRepository {
    override fun invoke(it: ParameterList): ShareRepository {
        val shareApi = scope.get<ShareApi>()
        val appPreferences = scope.get<AppPreferences>()
        return ShareRepositoryImpl(shareApi, appPreferences)
    }
}
