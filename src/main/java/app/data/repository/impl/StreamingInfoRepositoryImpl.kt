/*
 * Builds the URLs used to play or stream camera video, reading login state, access token and
 * account name from the shared preferences object. A clip's play URL only gets the token appended.
 * A streaming URL is chosen by a type string: vod and hls URLs are assembled locally from the
 * token and device id, while webrtc asks the WebRTC API for a base URL and then appends the token.
 */
package app.data.repository.impl

import app.network.api.ServerAddress

import android.util.Log
import app.network.api.WebRtcApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.StreamingURL

/**
 * ストリーミングURLフェッチリポジトリ
 *
 * @param appSettingsRepository アプリ設定リポジトリ
 * @param webRtcApiService WebRTC APIサービスリポジトリ
 */
class StreamingInfoRepositoryImpl(
    private val appSettingsRepository: AppPreferences,
    private val webRtcApiService: WebRtcApi,
): StreamingUrlService {
    /**
     * 動画再生URLを作成する
     *
     * @param clip フェッチしてきたクリップデータ
     * @return 動画再生URL
     */
    override suspend fun getPlayUrl(clip: MovieClip): String {
        Log.d("StreamingInfoRepository", "play URL: ${clip.url.play}")

        // The token is joined with "?", so the play URL is expected to have no query string yet;
        // for example "…/clip.mp4" becomes "…/clip.mp4?access_token=<token>".
        return "${clip.url.play}?access_token=${appSettingsRepository.accessToken}"
    }

    /**
     * ストリーミングURLをフェッチする
     *
     * @param type ストリーミングタイプ
     * @param deviceId デバイスID
     * @param timeInMillis UNIXタイム（Streamingタイプがvodの場合のみ必須）
     * @param rate 再生速度（Streamingタイプがvodの場合のみ）
     * @return サービスレスポンス
     */
    override suspend fun fetchStreamingUrl(type: String, deviceId: String, timeInMillis: Long?, rate: Int): ServiceResponse<StreamingURL> {
        // Login is checked first, so a logged-out caller gets Unauthorized with an empty message
        // for every type, even an invalid one.
        if (!appSettingsRepository.isLoggedIn) {
            return ServiceResponse.Error.HttpError.Unauthorized("")
        }
        val token = appSettingsRepository.accessToken

        // Type matching is exact and case-sensitive, and any other string gives BadParameter. For
        // webrtc, an error result keeps only its message as UnexpectedError.
        return when (type) {
            "vod" -> {
                // Only vod needs a time and uses rate; for example deviceId "d1", time 1000 and
                // rate 2 give deviceid=d1&timestamp=1000&playback_rate=2.
                timeInMillis ?: return ServiceResponse.Error.BadParameter("require(timeInMillis != null)")
                ServiceResponse.Success(
                    StreamingURL.Vod(
                        ServerAddress.of("https://app.videohost.example/vod/playlist.m3u8?access_token=$token&deviceid=$deviceId&timestamp=$timeInMillis&playback_rate=$rate")
                    )
                )
            }
            "hls" -> {
                // Live HLS ignores timeInMillis and rate.
                ServiceResponse.Success(
                    StreamingURL.Hls(
                        ServerAddress.of("https://stream.videohost.example/live/playlist.m3u8?access_token=$token&deviceid=$deviceId")
                    )
                )
            }
            "webrtc" ->
                when (val response = ServiceResponse.of(webRtcApiService.getWebRtcUrl(
                    appSettingsRepository.getAccountName(), deviceId
                ))) {
                    is ServiceResponse.Success -> ServiceResponse.Success(StreamingURL.WebRtc("${response.data.url}?access_token=$token"))
                    is ServiceResponse.Error -> ServiceResponse.Error.UnexpectedError(response.message)
                    is ServiceResponse.Cancel -> ServiceResponse.Cancel()
                }
            else -> ServiceResponse.Error.BadParameter("Illegal streaming type")
        }
    }

}
