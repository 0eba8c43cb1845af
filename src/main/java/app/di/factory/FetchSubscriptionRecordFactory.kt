package app.di.factory

import app.usersettings.creditcard.CreditCardStatementViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionRecordUseCase

/**
 * Each call returns a new CreditCardStatementViewModel; the FetchSubscriptionRecordUseCase comes
 * from the held scope and is cast to its type.
 */
internal class FetchSubscriptionRecordFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, CreditCardStatementViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        CreditCardStatementViewModel(
            fetchSubscriptionRecordUseCase = scope.f.a.c(k.a.a.a.g("", FetchSubscriptionRecordUseCase::class, null, k.a.a.e.b.e)) as FetchSubscriptionRecordUseCase
        )
}
