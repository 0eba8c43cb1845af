package app.repository

import app.data.repository.impl.UserAuthRepositoryImpl
import app.network.api.AuthApi
import k.a.a.a.g

/**
 * AuthService is the only repository here built without AppPreferences; it needs only AuthApi.
 */
class AuthBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> AuthService {
    override fun invoke(it: k.a.a.e.a): AuthService {
        // The cast fails if AuthApi is not registered in this scope.
        val authApi = scope.f.a.c(g("", AuthApi::class, null, k.a.a.e.b.e)) as AuthApi
        return UserAuthRepositoryImpl(authApi)
    }
}
