package app.di.factory

import app.loginhistory.LoginHistoryViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchHistoryUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Factory for LoginHistoryViewModel; the invoke argument is ignored and the single dependency
 * comes from the container.
 */
class HistoryFactory(val container: ModuleDefinition) : Function1<ParameterList, LoginHistoryViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): LoginHistoryViewModel {
        // Each cast fails at runtime if the container returns another type for this key.
        return LoginHistoryViewModel(
            container.get<FetchHistoryUseCase>()
        )
    }
}
