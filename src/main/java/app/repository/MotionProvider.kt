/*
 * Acts as a Koin definition for NotificationService. Each invoke ignores its ParameterList and
 * constructs a NotificationScheduleRepositoryImpl, passing the schedule API first and the
 * AppPreferences instance second.
 */
package app.repository

import app.data.repository.impl.NotificationScheduleRepositoryImpl
import app.network.api.NotificationScheduleApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：从模块作用域解析 NotificationScheduleApi 与 AppPreferences，创建 NotificationScheduleRepositoryImpl
class MotionProvider(val scope: ModuleDefinition) : (ParameterList) -> NotificationService {
    /**
     * Creates a separate repository on every call, and no instance is kept in this class.
     */
    override fun invoke(it: ParameterList): NotificationService {
        val notificationScheduleApi = scope.get<NotificationScheduleApi>()
        val prefsService = scope.get<AppPreferences>()
        return NotificationScheduleRepositoryImpl(notificationScheduleApi, prefsService)
    }
}
