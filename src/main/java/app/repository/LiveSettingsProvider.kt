package app.repository

import app.data.repository.impl.MovieClipRepositoryImpl
import app.network.api.MovieClipApi

// 依赖注入定义：从模块作用域解析 MovieClipApi 与 AppPreferences，创建 MovieClipRepositoryImpl
class LiveSettingsProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * Resolves two dependencies and ignores the invocation parameter it.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        val api = scope.f.a.c(k.a.a.a.g("", MovieClipApi::class, null, k.a.a.e.b.e)) as MovieClipApi
        // The cast fails at runtime if the binding registered for AppPreferences has another type.
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return MovieClipRepositoryImpl(api, prefs)
    }
}
