package app.repository

import app.data.repository.impl.InstallationRepositoryImpl
import app.network.api.InstallationApi

// 依赖注入定义：从模块作用域解析 InstallationApi 与 AppPreferences，创建 InstallationRepositoryImpl
class MovieClipProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * This provider builds an InstallationRepositoryImpl, whatever its class name says.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        val api = scope.f.a.c(k.a.a.a.g("", InstallationApi::class, null, k.a.a.e.b.e)) as InstallationApi
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return InstallationRepositoryImpl(api, prefs)
    }
}
