/*
 * Supplies the app-layer ScheduleApi binding. The network ScheduleApi is imported as
 * ScheduleRestApi to avoid the name clash, then combined with AppPreferences into
 * ScheduleRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.ScheduleRepositoryImpl
import app.network.api.ScheduleApi as ScheduleRestApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class NameUpdaterBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> ScheduleApi {
    override fun invoke(it: ParameterList): ScheduleApi {
        val scheduleRestApi = scope.get<ScheduleRestApi>()
        val appPreferences = scope.get<AppPreferences>()
        return ScheduleRepositoryImpl(scheduleRestApi, appPreferences)
    }
}
