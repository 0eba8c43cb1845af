/*
 * Produces DealerInfoViewModel instances, resolving FetchProviderUseCase from the stored Koin
 * module scope on every invocation.
 */
package app.di.factory

import app.dealerinfo.DealerInfoViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchProviderUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Keeps the module scope so that lookups wait until invoke runs.
 */
internal class ProviderFactory(private val scope: ModuleDefinition) : Function1<ParameterList, DealerInfoViewModel> {
    override fun invoke(it: ParameterList) =
        DealerInfoViewModel(
            fetchProviderUseCase = scope.get<FetchProviderUseCase>()
        )
}
