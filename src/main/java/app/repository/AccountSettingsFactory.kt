/*
 * Koin factory that builds a new RecordStateRepositoryImpl on each call, resolving RecordApi and
 * AppPreferences from the module scope and ignoring the passed parameters.
 */
package app.repository

import app.data.repository.impl.RecordStateRepositoryImpl
import app.network.api.RecordApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class AccountSettingsFactory(private val scope: ModuleDefinition) : Function1<ParameterList, RecordStateRepositoryImpl> {
    override fun invoke(it: ParameterList): RecordStateRepositoryImpl = RecordStateRepositoryImpl(scope.get<RecordApi>(), scope.get<AppPreferences>())
}
