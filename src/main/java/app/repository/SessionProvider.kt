/*
 * Acts as a Koin definition for StreamController. Each invoke ignores its ParameterList and wraps
 * the resolved AppPreferences in a new SnapshotRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.SnapshotRepositoryImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 AppPreferences，创建 SnapshotRepositoryImpl
class SessionProvider(val scope: ModuleDefinition) : (ParameterList) -> StreamController {
    override fun invoke(it: ParameterList): StreamController {
        val prefs = scope.get<AppPreferences>()
        return SnapshotRepositoryImpl(prefs)
    }
}
