/*
 * Acts as a Koin definition for SubscriptionService. Each invoke ignores its ParameterList and
 * constructs a new SubscriptionRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.SubscriptionRepositoryImpl
import app.network.api.SubscriptionApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 SubscriptionApi 与 AppPreferences，创建 SubscriptionRepositoryImpl
class ScheduleProvider(val scope: ModuleDefinition) : (ParameterList) -> SubscriptionService {
    /**
     * Both the API and the preferences are resolved per call, and no instance is held by this
     * class.
     */
    override fun invoke(it: ParameterList): SubscriptionService {
        val api = scope.get<SubscriptionApi>()
        val prefs = scope.get<AppPreferences>()
        return SubscriptionRepositoryImpl(api, prefs)
    }
}
