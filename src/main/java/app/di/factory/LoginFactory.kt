/*
 * Creates LoginViewModel instances by resolving AppPreferences and LoginUseCase from the Koin
 * module scope at invocation time.
 */
package app.di.factory

import app.repository.AppPreferences
import app.top.LoginViewModel
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class LoginFactory(private val scope: ModuleDefinition) : Function1<ParameterList, LoginViewModel> {
    /**
     * AppPreferences is passed under the appSettingsRepository parameter name.
     */
    override fun invoke(it: ParameterList) =
        LoginViewModel(
            appSettingsRepository = scope.get<AppPreferences>(),
            loginUseCase = scope.get<LoginUseCase>()
        )
}
