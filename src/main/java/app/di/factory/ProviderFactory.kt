package app.di.factory

import app.dealerinfo.DealerInfoViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchProviderUseCase

/**
 * Each call returns a new DealerInfoViewModel whose FetchProviderUseCase is taken from the held
 * scope.
 */
internal class ProviderFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, DealerInfoViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        DealerInfoViewModel(
            fetchProviderUseCase = scope.f.a.c(k.a.a.a.g("", FetchProviderUseCase::class, null, k.a.a.e.b.e)) as FetchProviderUseCase
        )
}
