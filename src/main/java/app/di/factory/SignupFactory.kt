package app.di.factory

import app.top.SignupViewModel
import com.pelvavio.safieviewer.domain.usecase.SignupUseCase

/**
 * Factory for SignupViewModel; it ignores the invoke argument and looks up one use case by type.
 */
class SignupFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, SignupViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): SignupViewModel {
        // A mismatch between the registered type and the cast raises an exception when the view
        // model is created.
        return SignupViewModel(container.f.a.c(k.a.a.a.g("", SignupUseCase::class, null, k.a.a.e.b.e)) as SignupUseCase)
    }
}
