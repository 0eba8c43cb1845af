package app.data.repository.impl

import app.data.api.ProviderApi
import app.data.repository.ProviderRepository
import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * プロバイダー業務
 */
class ProviderRepositoryImpl(private val providerAPIService: ProviderApi) :
    ProviderRepository {
    /**
     * Unlike the camera calls, this request sends no account name, only the provider identifier.
     */
    override suspend fun fetchProvider(providerId: String): ServiceResponse<Provider> {
        return try {
            ServiceResponse.of(providerAPIService.getProvider(providerId))
        } catch (captiveException: Exception) {
            // Failures come back wrapped in the response instead of being thrown.
            ServiceResponse.of(captiveException)
        }
    }
}
