package app.di.factory

import app.top.PasswordForgottenViewModel
import com.pelvavio.safieviewer.domain.usecase.PasswordResetUseCase

/**
 * Factory for PasswordForgottenViewModel; the invoke argument is unused and the dependency is
 * resolved by type alone.
 */
class PasswordResetFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, PasswordForgottenViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): PasswordForgottenViewModel {
        // The cast throws if the container yields a different type for this key.
        return PasswordForgottenViewModel(container.f.a.c(k.a.a.a.g("", PasswordResetUseCase::class, null, k.a.a.e.b.e)) as PasswordResetUseCase)
    }
}
