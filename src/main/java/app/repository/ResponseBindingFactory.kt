package app.repository

import app.data.repository.impl.UserRepositoryImpl
import app.network.api.UserApi
import k.a.a.a.g

/**
 * Builds UserService as a UserRepositoryImpl from UserApi and the shared AppPreferences.
 */
class ResponseBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> UserService {
    override fun invoke(it: k.a.a.e.a): UserService {
        // Resolution order does not matter; both come from the same scope.
        val userApi = scope.f.a.c(g("", UserApi::class, null, k.a.a.e.b.e)) as UserApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return UserRepositoryImpl(userApi, appPreferences)
    }
}
