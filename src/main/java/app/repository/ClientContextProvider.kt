package app.repository

import android.content.Context
import app.ContextHelper
import app.data.repository.impl.AppSettingsRepositoryImpl

// 依赖注入定义：取得 Android Context 并从模块作用域解析 AuthService，创建 AppSettingsRepositoryImpl
class ClientContextProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * The context comes from ContextHelper, not from the resolver.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        val context: Context = ContextHelper.getContext(scope)
        // An AuthService binding must be registered in this scope, or resolution fails.
        val authService = scope.f.a.c(k.a.a.a.g("", AuthService::class, null, k.a.a.e.b.e)) as AuthService
        return AppSettingsRepositoryImpl(context, authService)
    }
}
