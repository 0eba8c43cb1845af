/*
 * Acts as a Koin definition for ActionService. Each invoke ignores its ParameterList and returns a
 * newly built SupportShareRepositoryImpl typed as that interface.
 */
package app.repository

import app.data.repository.impl.SupportShareRepositoryImpl
import app.network.api.SupportShareApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 SupportShareApi 与 AppPreferences，创建 SupportShareRepositoryImpl
class NotificationsProvider(val scope: ModuleDefinition) : (ParameterList) -> ActionService {
    /**
     * Both lookups run on every call, and a new instance is returned each time.
     */
    override fun invoke(it: ParameterList): ActionService {
        val api = scope.get<SupportShareApi>()
        val prefs = scope.get<AppPreferences>()
        return SupportShareRepositoryImpl(api, prefs)
    }
}
