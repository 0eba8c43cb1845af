/*
 * Acts as a Koin definition for EventApi. It is invoked with a ParameterList that it never reads,
 * and it hands back a RootRepositoryImpl typed as that interface.
 */
package app.repository

import app.data.repository.impl.RootRepositoryImpl
import app.network.api.RecordApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 RecordApi 与 AppPreferences，创建 RootRepositoryImpl
class DeviceSettingsProvider(val scope: ModuleDefinition) : (ParameterList) -> EventApi {
    /**
     * Each call constructs a separate instance, and nothing is cached in this class.
     */
    override fun invoke(it: ParameterList): EventApi {
        val recordApi = scope.get<RecordApi>()
        val appPreferences = scope.get<AppPreferences>()
        return RootRepositoryImpl(recordApi, appPreferences)
    }
}
