package app.repository

import app.data.repository.impl.RootUserRepositoryImpl
import app.network.api.ResetPasswordApi
import k.a.a.a.g

/**
 * Binds DescriptionApi to RootUserRepositoryImpl, which takes only ResetPasswordApi.
 */
class PlayerBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> DescriptionApi {
    override fun invoke(it: k.a.a.e.a): DescriptionApi {
        // The cast fails if ResetPasswordApi is not registered in this scope.
        val resetPasswordApi = scope.f.a.c(g("", ResetPasswordApi::class, null, k.a.a.e.b.e)) as ResetPasswordApi
        return RootUserRepositoryImpl(resetPasswordApi)
    }
}
