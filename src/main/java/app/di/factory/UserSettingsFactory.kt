/*
 * Assembles an AccountSettingsViewModel by resolving AppPreferences and six use cases from the
 * Koin module scope on each invocation. Kotlin evaluates the arguments in order, so the first
 * unregistered type aborts creation before the later ones are resolved.
 */
package app.di.factory

import app.repository.AppPreferences
import app.accountsettings.observers.AccountSettingsViewModel
import com.pelvavio.safieviewer.domain.usecase.ChangeMailAddressUseCase
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteUserUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserVisitorsSettingsUseCase
import com.pelvavio.safieviewer.domain.usecase.SetUserVisitorsSettingsUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Holds only the module scope, and every dependency is looked up inside invoke.
 */
internal class UserSettingsFactory(private val scope: ModuleDefinition) : Function1<ParameterList, AccountSettingsViewModel> {
    /**
     * AppPreferences fills the appSettingsRepository parameter, as it does in the login and
     * password factories.
     */
    override fun invoke(it: ParameterList) =
        AccountSettingsViewModel(
            appSettingsRepository = scope.get<AppPreferences>(),
            changeMailAddressUseCase = scope.get<ChangeMailAddressUseCase>(),
            changePasswordUseCase = scope.get<ChangePasswordUseCase>(),
            fetchUserInformationUseCase = scope.get<FetchUserInformationUseCase>(),
            fetchUserVisitorsSettingsUseCase = scope.get<FetchUserVisitorsSettingsUseCase>(),
            setUserVisitorsSettingsUseCase = scope.get<SetUserVisitorsSettingsUseCase>(),
            deleteUserUseCase = scope.get<DeleteUserUseCase>()
        )
}
