/*
 * Builds the StreamingUrlService binding from DataModule by fetching AppPreferences and WebRtcApi
 * from the Koin module scope and wrapping both in StreamingInfoRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.StreamingInfoRepositoryImpl
import app.network.api.WebRtcApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class AlarmBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> StreamingUrlService {
    override fun invoke(it: ParameterList): StreamingUrlService {
        val appPreferences = scope.get<AppPreferences>()
        val webRtcApi = scope.get<WebRtcApi>()
        return StreamingInfoRepositoryImpl(appPreferences, webRtcApi)
    }
}
