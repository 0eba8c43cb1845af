/*
 * Declares one suspend lookup of a device's Provider by its device id.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.domain.model.ServiceResponse

interface ProviderApi {
    suspend fun getProvider(deviceId: String): ServiceResponse<Provider>
}
