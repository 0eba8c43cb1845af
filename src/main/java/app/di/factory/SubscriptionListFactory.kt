/*
 * Creates ContractPlanViewModel instances, resolving FetchSubscriptionListUseCase from the Koin
 * module scope held by the factory whenever invoke runs.
 */
package app.di.factory

import app.devicesettings.contractplan.ContractPlanViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionListUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class SubscriptionListFactory(private val scope: ModuleDefinition) : Function1<ParameterList, ContractPlanViewModel> {
    /**
     * Each call returns a new view model instance.
     */
    override fun invoke(it: ParameterList) =
        ContractPlanViewModel(
            fetchSubscriptionListUseCase = scope.get<FetchSubscriptionListUseCase>()
        )
}
