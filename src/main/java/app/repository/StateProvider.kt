package app.repository

import app.data.repository.impl.ImageStreamRepositoryImpl

// 依赖注入定义：从模块作用域解析 AppPreferences，创建 ImageStreamRepositoryImpl
class StateProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    /**
     * Looks up AppPreferences by type, with no qualifier.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return ImageStreamRepositoryImpl(prefs)
    }
}
