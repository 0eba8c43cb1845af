/*
 * Acts as a Koin definition for NameUpdater. Each invoke ignores its ParameterList and wraps the
 * resolved AppPreferences in a new RawUrlImageRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.RawUrlImageRepositoryImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 AppPreferences，创建 RawUrlImageRepositoryImpl
class PreferencesProvider(val scope: ModuleDefinition) : (ParameterList) -> NameUpdater {
    override fun invoke(it: ParameterList): NameUpdater {
        val prefs = scope.get<AppPreferences>()
        return RawUrlImageRepositoryImpl(prefs)
    }
}
