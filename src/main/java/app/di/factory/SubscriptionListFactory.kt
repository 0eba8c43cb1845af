package app.di.factory

import app.devicesettings.contractplan.ContractPlanViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionListUseCase

/**
 * Each call returns a new ContractPlanViewModel whose FetchSubscriptionListUseCase is looked up in
 * the held scope.
 */
internal class SubscriptionListFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, ContractPlanViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        ContractPlanViewModel(
            fetchSubscriptionListUseCase = scope.f.a.c(k.a.a.a.g("", FetchSubscriptionListUseCase::class, null, k.a.a.e.b.e)) as FetchSubscriptionListUseCase
        )
}
