package app.di.factory

import app.top.TopViewModel
import com.pelvavio.safieviewer.domain.usecase.ReLoginUseCase

/**
 * Each call returns a TopViewModel whose ReLoginUseCase is looked up in the held scope.
 */
internal class ReLoginFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, TopViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        TopViewModel(
            reLoginUseCase = scope.f.a.c(k.a.a.a.g("", ReLoginUseCase::class, null, k.a.a.e.b.e)) as ReLoginUseCase
        )
}
