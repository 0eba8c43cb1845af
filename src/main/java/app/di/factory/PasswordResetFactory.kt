package app.di.factory

import app.top.PasswordForgottenViewModel
import com.pelvavio.safieviewer.domain.usecase.PasswordResetUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Factory for PasswordForgottenViewModel; the invoke argument is unused and the dependency is
 * resolved by type alone.
 */
class PasswordResetFactory(val container: ModuleDefinition) : Function1<ParameterList, PasswordForgottenViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): PasswordForgottenViewModel {
        // The cast throws if the container yields a different type for this key.
        return PasswordForgottenViewModel(container.get<PasswordResetUseCase>())
    }
}
