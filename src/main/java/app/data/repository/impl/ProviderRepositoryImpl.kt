/*
 * Fetches one provider by ID through the network ProviderApi and wraps the result with
 * ServiceResponse.of, turning any Exception into ServiceResponse.of(exception) instead of
 * throwing.
 */
package app.data.repository.impl

import app.network.api.ProviderApi
import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * プロバイダー業務
 */
class ProviderRepositoryImpl(private val providerAPIService: ProviderApi) :
    app.repository.ProviderApi {
    override suspend fun getProvider(providerId: String): ServiceResponse<Provider> {
        return try {
            ServiceResponse.of(providerAPIService.getProvider(providerId))
        } catch (captiveException: Exception) {
            ServiceResponse.of(captiveException)
        }
    }
}
