package app.repository

import app.data.repository.impl.RawUrlImageRepositoryImpl

// 依赖注入定义：从模块作用域解析 AppPreferences，创建 RawUrlImageRepositoryImpl
class PreferencesProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * Only AppPreferences is needed; the parameter it is not read.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return RawUrlImageRepositoryImpl(prefs)
    }
}
