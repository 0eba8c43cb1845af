package app.repository

import app.data.repository.impl.DataRepositoryImpl
import app.network.api.DataApi
import k.a.a.a.g

/**
 * Builds VideoEventService as a DataRepositoryImpl from DataApi and the shared AppPreferences.
 */
class ScheduleBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> VideoEventService {
    override fun invoke(it: k.a.a.e.a): VideoEventService {
        // Both dependencies resolve from the same scope, so AppPreferences is the module's single
        // instance.
        val dataApi = scope.f.a.c(g("", DataApi::class, null, k.a.a.e.b.e)) as DataApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return DataRepositoryImpl(dataApi, appPreferences)
    }
}
