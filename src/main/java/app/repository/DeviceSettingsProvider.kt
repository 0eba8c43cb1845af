package app.repository

import app.data.repository.impl.RootRepositoryImpl
import app.network.api.RecordApi

// 依赖注入定义：从模块作用域解析 RecordApi 与 AppPreferences，创建 RootRepositoryImpl
class DeviceSettingsProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * The parameter it is not used; both dependencies come from the captured scope.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        // Lookup by type with a null qualifier, so exactly one RecordApi binding must exist in the
        // scope.
        val recordApi = scope.f.a.c(k.a.a.a.g("", RecordApi::class, null, k.a.a.e.b.e)) as RecordApi
        val appPreferences = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return RootRepositoryImpl(recordApi, appPreferences)
    }
}
