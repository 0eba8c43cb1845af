package app.repository

import app.data.repository.impl.RecordStateRepositoryImpl
import app.network.api.RecordApi

/**
 * Builds the record-state repository by resolving its API client and preferences from the given
 * scope; the invoke argument is ignored.
 */
class AccountSettingsFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, RecordStateRepositoryImpl> {
    override fun invoke(it: k.a.a.e.a): RecordStateRepositoryImpl = RecordStateRepositoryImpl(scope.f.a.c(k.a.a.a.g("", RecordApi::class, null, k.a.a.e.b.e)) as RecordApi, scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences)
}
