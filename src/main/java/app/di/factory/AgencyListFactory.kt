/*
 * Builds a UserSettingsViewModel on demand, resolving its FetchAgencyListUseCase from the Koin
 * module scope held by the factory.
 */
package app.di.factory

import app.usersettings.UserSettingsViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchAgencyListUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class AgencyListFactory(private val scope: ModuleDefinition) : Function1<ParameterList, UserSettingsViewModel> {
    /**
     * Each call constructs a new view model.
     */
    override fun invoke(it: ParameterList) =
        UserSettingsViewModel(
            fetchAgencyListUseCase = scope.get<FetchAgencyListUseCase>()
        )
}
