/*
 * Supplies the VideoEventService binding by resolving DataApi and AppPreferences from the Koin
 * scope and wrapping them in DataRepositoryImpl; the parameter list goes unused.
 */
package app.repository

import app.data.repository.impl.DataRepositoryImpl
import app.network.api.DataApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class ScheduleBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> VideoEventService {
    override fun invoke(it: ParameterList): VideoEventService {
        val dataApi = scope.get<DataApi>()
        val appPreferences = scope.get<AppPreferences>()
        return DataRepositoryImpl(dataApi, appPreferences)
    }
}
