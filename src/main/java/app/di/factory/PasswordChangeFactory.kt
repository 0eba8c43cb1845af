package app.di.factory

import app.repository.AppPreferences
import app.top.PasswordResettingViewModel
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase

/**
 * Each call returns a PasswordResettingViewModel; ChangePasswordUseCase is looked up before
 * AppPreferences, matching argument order.
 */
internal class PasswordChangeFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, PasswordResettingViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        PasswordResettingViewModel(
            changePasswordUseCase = scope.f.a.c(k.a.a.a.g("", ChangePasswordUseCase::class, null, k.a.a.e.b.e)) as ChangePasswordUseCase,
            appPreferences = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        )
}
