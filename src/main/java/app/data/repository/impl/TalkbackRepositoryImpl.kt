/*
 * Supplies what a talkback connection to a device needs: the audio codec from TalkbackApi, the
 * WebSocket address for a chosen format and the access token. Codec failures come back as a
 * ServiceResponse built from the exception rather than being thrown.
 */
package app.data.repository.impl

import app.network.api.ServerAddress

import app.network.api.TalkbackApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.TalkbackService
import com.pelvavio.safieviewer.data.model.TalkbackCodec
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class TalkbackRepositoryImpl(
    private val talkbackAPIService: TalkbackApi,
    private val appSettingsRepository: AppPreferences
) : TalkbackService {
    override suspend fun fetchCodec(deviceId: String): ServiceResponse<TalkbackCodec> {
        return try {
            val accountName = appSettingsRepository.getAccountName()
            val response = talkbackAPIService.getTalkbackCodec(accountName, deviceId)
            ServiceResponse.of(response)
        } catch (exception: Exception) {
            ServiceResponse.of(exception)
        }
    }

    override suspend fun getWebSocketUrl(deviceId: String, type: String): String {
        // Only the exact string "aac" selects AAC; any other type gets the LPCM address with its
        // fixed version, sample, bit and ch values.
        return if (type == "aac")
            ServerAddress.of("wss://app.cloudcam.example/api/talkback/ws?deviceid=" + deviceId +
                    "&format=aac")
        else ServerAddress.of("wss://app.cloudcam.example/api/talkback/ws?deviceid=" + deviceId +
                "&format=lpcm&version=2&sample=8000&bit=16&ch=1")
    }

    override suspend fun getAccessToken(): String {
        // Unlike fetchCodec, no getAccountName value is used; the AppPreferences access token is
        // returned as it is.
        return appSettingsRepository.accessToken
    }
}
