package app.repository

import app.data.repository.impl.SupportShareRepositoryImpl
import app.network.api.SupportShareApi

// 依赖注入定义：从模块作用域解析 SupportShareApi 与 AppPreferences，创建 SupportShareRepositoryImpl
class NotificationsProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    override fun invoke(it: k.a.a.e.a): Any {
        // The API and the preferences are both resolved from the same module scope.
        val api = scope.f.a.c(k.a.a.a.g("", SupportShareApi::class, null, k.a.a.e.b.e)) as SupportShareApi
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        // The argument order must match the constructor: the API comes first, then AppPreferences.
        return SupportShareRepositoryImpl(api, prefs)
    }
}
