/*
 * Builds TopViewModel instances, fetching ReLoginUseCase from the Koin module scope when invoked.
 */
package app.di.factory

import app.top.TopViewModel
import com.pelvavio.safieviewer.domain.usecase.ReLoginUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class ReLoginFactory(private val scope: ModuleDefinition) : Function1<ParameterList, TopViewModel> {
    /**
     * Every call returns a new view model.
     */
    override fun invoke(it: ParameterList) =
        TopViewModel(
            reLoginUseCase = scope.get<ReLoginUseCase>()
        )
}
