/*
 * Builds VoiceCallViewModel instances, resolving their only dependency, AppPreferences, from the
 * Koin module scope on each invocation.
 */
package app.di.factory

import app.camera.async.VoiceCallViewModel
import app.repository.AppPreferences
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class SessionFactory(private val scope: ModuleDefinition) : Function1<ParameterList, VoiceCallViewModel> {
    /**
     * AppPreferences binds to the appSettingsRepository parameter.
     */
    override fun invoke(it: ParameterList) =
        VoiceCallViewModel(
            appSettingsRepository = scope.get<AppPreferences>()
        )
}
