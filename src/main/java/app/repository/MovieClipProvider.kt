/*
 * Acts as a Koin definition for ControlService. Each invoke ignores its ParameterList and returns
 * a newly built InstallationRepositoryImpl typed as that interface.
 */
package app.repository

import app.data.repository.impl.InstallationRepositoryImpl
import app.network.api.InstallationApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 InstallationApi 与 AppPreferences，创建 InstallationRepositoryImpl
class MovieClipProvider(val scope: ModuleDefinition) : (ParameterList) -> ControlService {
    /**
     * The API is passed first and the preferences second, matching the constructor order.
     */
    override fun invoke(it: ParameterList): ControlService {
        val api = scope.get<InstallationApi>()
        val prefs = scope.get<AppPreferences>()
        return InstallationRepositoryImpl(api, prefs)
    }
}
