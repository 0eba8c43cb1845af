/*
 * Acts as a Koin definition for TalkbackService. Each invoke ignores its ParameterList and builds
 * a new TalkbackRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.TalkbackRepositoryImpl
import app.network.api.TalkbackApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 TalkbackApi 与 AppPreferences，创建 TalkbackRepositoryImpl
class TimelineProvider(val scope: ModuleDefinition) : (ParameterList) -> TalkbackService {
    /**
     * Creates a separate instance on every call, taking the API first and the preferences second.
     */
    override fun invoke(it: ParameterList): TalkbackService {
        val api = scope.get<TalkbackApi>()
        val prefs = scope.get<AppPreferences>()
        return TalkbackRepositoryImpl(api, prefs)
    }
}
