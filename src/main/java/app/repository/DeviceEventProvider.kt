package app.repository

import app.data.repository.impl.ImageRepositoryImpl
import app.network.api.ThumbnailApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 ThumbnailApi 与 AppPreferences，创建 ImageRepositoryImpl
class DeviceEventProvider(val scope: ModuleDefinition) : (ParameterList) -> ThumbnailService {
    /**
     * Each call builds a new ImageRepositoryImpl from the dependencies resolved in the scope.
     */
    override fun invoke(it: ParameterList): ThumbnailService {
        val api = scope.get<ThumbnailApi>()
        // The same AppPreferences lookup is used by the other repository providers.
        val prefs = scope.get<AppPreferences>()
        return ImageRepositoryImpl(api, prefs)
    }
}
