/*
 * Acts as a Koin definition for MovieClipService. Each invoke ignores its ParameterList and
 * returns a newly built MovieClipRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.MovieClipRepositoryImpl
import app.network.api.MovieClipApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 MovieClipApi 与 AppPreferences，创建 MovieClipRepositoryImpl
class LiveSettingsProvider(val scope: ModuleDefinition) : (ParameterList) -> MovieClipService {
    /**
     * Both dependencies are looked up again on every call, so the result reflects whatever the
     * scope currently provides.
     */
    override fun invoke(it: ParameterList): MovieClipService {
        val api = scope.get<MovieClipApi>()
        val prefs = scope.get<AppPreferences>()
        return MovieClipRepositoryImpl(api, prefs)
    }
}
