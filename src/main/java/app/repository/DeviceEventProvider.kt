package app.repository

import app.data.repository.impl.ThumbnailRepositoryImpl
import app.network.api.ThumbnailApi

// 依赖注入定义：从模块作用域解析 ThumbnailApi 与 AppPreferences，创建 ThumbnailRepositoryImpl
class DeviceEventProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * Each call builds a new ThumbnailRepositoryImpl from the dependencies resolved in the scope.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        val api = scope.f.a.c(k.a.a.a.g("", ThumbnailApi::class, null, k.a.a.e.b.e)) as ThumbnailApi
        // The same AppPreferences lookup is used by the other repository providers.
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return ThumbnailRepositoryImpl(api, prefs)
    }
}
