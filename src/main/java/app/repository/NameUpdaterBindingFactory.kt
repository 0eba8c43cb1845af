package app.repository

import app.data.repository.impl.ScheduleRepositoryImpl
import app.network.api.ScheduleRestApi
import k.a.a.a.g

/**
 * Binds ScheduleApi to ScheduleRepositoryImpl, built from ScheduleRestApi and AppPreferences.
 */
class NameUpdaterBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> ScheduleApi {
    override fun invoke(it: k.a.a.e.a): ScheduleApi {
        // The cast fails if ScheduleRestApi is not registered in this scope.
        val scheduleRestApi = scope.f.a.c(g("", ScheduleRestApi::class, null, k.a.a.e.b.e)) as ScheduleRestApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return ScheduleRepositoryImpl(scheduleRestApi, appPreferences)
    }
}
