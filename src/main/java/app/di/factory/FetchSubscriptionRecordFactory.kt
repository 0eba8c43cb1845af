/*
 * Supplies CreditCardStatementViewModel instances, looking up FetchSubscriptionRecordUseCase in
 * the held Koin module scope whenever invoke runs.
 */
package app.di.factory

import app.usersettings.creditcard.CreditCardStatementViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionRecordUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class FetchSubscriptionRecordFactory(private val scope: ModuleDefinition) : Function1<ParameterList, CreditCardStatementViewModel> {
    /**
     * The lookup happens here rather than at construction, so the use case must be registered
     * before the first call.
     */
    override fun invoke(it: ParameterList) =
        CreditCardStatementViewModel(
            fetchSubscriptionRecordUseCase = scope.get<FetchSubscriptionRecordUseCase>()
        )
}
