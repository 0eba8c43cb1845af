package app.di.factory

import app.repository.AppPreferences
import app.accountsettings.observers.AccountSettingsViewModel
import com.pelvavio.safieviewer.domain.usecase.ChangeMailAddressUseCase
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteUserUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserVisitorsSettingsUseCase
import com.pelvavio.safieviewer.domain.usecase.SetUserVisitorsSettingsUseCase

/**
 * Each call builds an AccountSettingsViewModel from AppPreferences plus six use cases, all looked
 * up in the held scope by class with an empty first argument and a null third.
 */
internal class UserSettingsFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, AccountSettingsViewModel> {
    /**
     * The seven lookups run in argument order, so the first one that fails stops the build before
     * the view model exists; the parameter is never read.
     */
    override fun invoke(it: k.a.a.e.a) =
        AccountSettingsViewModel(
            appPreferences = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences,
            changeMailAddressUseCase = scope.f.a.c(k.a.a.a.g("", ChangeMailAddressUseCase::class, null, k.a.a.e.b.e)) as ChangeMailAddressUseCase,
            changePasswordUseCase = scope.f.a.c(k.a.a.a.g("", ChangePasswordUseCase::class, null, k.a.a.e.b.e)) as ChangePasswordUseCase,
            fetchUserInformationUseCase = scope.f.a.c(k.a.a.a.g("", FetchUserInformationUseCase::class, null, k.a.a.e.b.e)) as FetchUserInformationUseCase,
            fetchUserVisitorsSettingsUseCase = scope.f.a.c(k.a.a.a.g("", FetchUserVisitorsSettingsUseCase::class, null, k.a.a.e.b.e)) as FetchUserVisitorsSettingsUseCase,
            setUserVisitorsSettingsUseCase = scope.f.a.c(k.a.a.a.g("", SetUserVisitorsSettingsUseCase::class, null, k.a.a.e.b.e)) as SetUserVisitorsSettingsUseCase,
            deleteUserUseCase = scope.f.a.c(k.a.a.a.g("", DeleteUserUseCase::class, null, k.a.a.e.b.e)) as DeleteUserUseCase
        )
}
