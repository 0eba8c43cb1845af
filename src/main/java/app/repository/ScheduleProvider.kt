package app.repository

import app.data.repository.impl.SubscriptionRepositoryImpl
import app.network.api.SubscriptionApi

// 依赖注入定义：从模块作用域解析 SubscriptionApi 与 AppPreferences，创建 SubscriptionRepositoryImpl
class ScheduleProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    override fun invoke(it: k.a.a.e.a): Any {
        // This provider creates a subscription repository, whatever its class name says.
        val api = scope.f.a.c(k.a.a.a.g("", SubscriptionApi::class, null, k.a.a.e.b.e)) as SubscriptionApi
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        // The argument order must match the constructor: the API comes first, then AppPreferences.
        return SubscriptionRepositoryImpl(api, prefs)
    }
}
