package app.di.factory

import app.top.SignupViewModel
import com.pelvavio.safieviewer.domain.usecase.SignupUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Factory for SignupViewModel; it ignores the invoke argument and looks up one use case by type.
 */
class SignupFactory(val container: ModuleDefinition) : Function1<ParameterList, SignupViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): SignupViewModel {
        // A mismatch between the registered type and the cast raises an exception when the view
        // model is created.
        return SignupViewModel(container.get<SignupUseCase>())
    }
}
