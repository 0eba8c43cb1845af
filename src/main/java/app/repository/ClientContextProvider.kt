package app.repository

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.data.repository.impl.AppSettingsRepositoryImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

// 依赖注入定义：取得 Android Context 并从模块作用域解析 AuthService，创建 AppSettingsRepositoryImpl
class ClientContextProvider(val scope: ModuleDefinition) : (ParameterList) -> AppPreferences {
    /**
     * The context comes from androidContext(), the context Koin was started with.
     */
    override fun invoke(it: ParameterList): AppPreferences {
        val context: Context = scope.androidContext()
        // An AuthService binding must be registered in this scope, or resolution fails.
        val authService = scope.get<AuthService>()
        return AppSettingsRepositoryImpl(context, authService)
    }
}
