package app.di.factory

import app.repository.AppPreferences
import app.top.LoginViewModel
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase

/**
 * Each call returns a LoginViewModel; AppPreferences and LoginUseCase are looked up in the held
 * scope, in that order.
 */
internal class LoginFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, LoginViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        LoginViewModel(
            appPreferences = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences,
            loginUseCase = scope.f.a.c(k.a.a.a.g("", LoginUseCase::class, null, k.a.a.e.b.e)) as LoginUseCase
        )
}
