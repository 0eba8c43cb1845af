package app.repository

import app.data.repository.impl.TalkbackRepositoryImpl
import app.network.api.TalkbackApi

// 依赖注入定义：从模块作用域解析 TalkbackApi 与 AppPreferences，创建 TalkbackRepositoryImpl
class TimelineProvider(val scope: k.a.d.a.a) : (k.a.a.e.a) -> Any {
    override fun invoke(it: k.a.a.e.a): Any {
        // This provider creates a talkback repository, whatever its class name says.
        val api = scope.f.a.c(k.a.a.a.g("", TalkbackApi::class, null, k.a.a.e.b.e)) as TalkbackApi
        val prefs = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return TalkbackRepositoryImpl(api, prefs)
    }
}
