/*
 * Creates PasswordResettingViewModel instances, resolving ChangePasswordUseCase and AppPreferences
 * from the Koin module scope each time it is invoked.
 */
package app.di.factory

import app.repository.AppPreferences
import app.top.PasswordResettingViewModel
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class PasswordChangeFactory(private val scope: ModuleDefinition) : Function1<ParameterList, PasswordResettingViewModel> {
    /**
     * Named arguments bind each dependency by name, so the constructor's parameter order does not
     * matter here.
     */
    override fun invoke(it: ParameterList) =
        PasswordResettingViewModel(
            changePasswordUseCase = scope.get<ChangePasswordUseCase>(),
            appSettingsRepository = scope.get<AppPreferences>()
        )
}
