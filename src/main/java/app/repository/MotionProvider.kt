package app.repository

import app.data.repository.impl.NotificationScheduleRepositoryImpl
import app.network.api.NotificationScheduleApi

// 依赖注入定义：从模块作用域解析 NotificationScheduleApi 与 AppPreferences，创建 NotificationScheduleRepositoryImpl
class MotionProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    override fun invoke(it: k.a.a.e.a): Any {
        // Fails if there is no NotificationScheduleApi binding; the as cast assumes the resolved
        // instance has exactly this type.
        val notificationScheduleApi = scope.f.a.c(k.a.a.a.g("", NotificationScheduleApi::class, null, k.a.a.e.b.e)) as NotificationScheduleApi
        // Both dependencies are passed to the constructor in the order API first, then
        // preferences.
        val prefsService = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return NotificationScheduleRepositoryImpl(notificationScheduleApi, prefsService)
    }
}
