package app.di.factory

import app.loginhistory.LoginHistoryViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchHistoryUseCase

/**
 * Factory for LoginHistoryViewModel; the invoke argument is ignored and the single dependency
 * comes from the container.
 */
class HistoryFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, LoginHistoryViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): LoginHistoryViewModel {
        // Each cast fails at runtime if the container returns another type for this key.
        return LoginHistoryViewModel(
            container.f.a.c(k.a.a.a.g("", FetchHistoryUseCase::class, null, k.a.a.e.b.e)) as FetchHistoryUseCase
        )
    }
}
