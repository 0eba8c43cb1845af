/*
 * Acts as a Koin definition for FileDownloader. Each invoke ignores its ParameterList and wraps
 * the resolved AppPreferences in a new ImageStreamRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.ImageStreamRepositoryImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 AppPreferences，创建 ImageStreamRepositoryImpl
class StateProvider(val scope: ModuleDefinition) : (ParameterList) -> FileDownloader {
    override fun invoke(it: ParameterList): FileDownloader {
        val prefs = scope.get<AppPreferences>()
        return ImageStreamRepositoryImpl(prefs)
    }
}
