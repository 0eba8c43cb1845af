/*
 * Supplies the HistoryService binding: LoginHistoryApi and AppPreferences are fetched from the
 * Koin scope and used to construct HistoryRepositoryImpl; the ParameterList argument is not read.
 */
package app.repository

import app.data.repository.impl.HistoryRepositoryImpl
import app.network.api.LoginHistoryApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class ThumbnailBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> HistoryService {
    override fun invoke(it: ParameterList): HistoryService {
        val loginHistoryApi = scope.get<LoginHistoryApi>()
        val appPreferences = scope.get<AppPreferences>()
        return HistoryRepositoryImpl(loginHistoryApi, appPreferences)
    }
}
