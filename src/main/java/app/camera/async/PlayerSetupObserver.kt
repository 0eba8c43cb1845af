/*
 * Reacts to a (StreamingURL, start time, tick interval) triple by choosing the fragment's video
 * player, handing over pinch-zoom state and views, and starting the stream. HLS and VOD reuse an
 * existing HlsVodPlayer. WebRTC always gets a fresh WebRtcPlayer, and a replaced player is stopped
 * first. If the fragment has no view, guardOn is cleared and nothing else happens. Live streams
 * start at the current clock instead of the given time, and that same time is passed to
 * timestampListener after the stream source is set.
 */
package app.camera.async

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.camera.async.retry.VideoPlayer
import app.player.hls.HlsVodPlayer
import app.player.hls.WebRtcPlayer
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.pelvavio.safieviewer.screen.camera.CameraFragment

class PlayerSetupObserver<T>(
    val fragment: CameraFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        val triple = t as Triple<StreamingURL, Long, Int>
        // Tripleから各値を取り出す
        val streamingURL = triple.first
        var startTime = triple.second
        val timeTickInterval = triple.third

        // プレイヤーの種別に応じて適切なインスタンスを生成。既存プレイヤーを使い回すかの新規インスタンス化。
        val newPlayer: VideoPlayer? = fragment.view?.let { view ->
            when (streamingURL) {
                // 以下HLS/VOD パターン
                is StreamingURL.Hls, is StreamingURL.Vod -> {
                    // playerが既にHlsVodPlayerインスタンスであるかを確認。
                    if (fragment.videoPlayer is HlsVodPlayer) fragment.videoPlayer
                    else {
                        fragment.videoPlayer?.stop() // 既存のプレイヤーを停止（再生中ものをストップ）
                        HlsVodPlayer(
                            view.context,
                            view,
                            fragment.timestampListener,
                            fragment.statusChannel,
                            fragment.isMuted
                        ) // 新しいプレイヤーを生成
                    }
                }

                // 以下WebRTC パターン
                is StreamingURL.WebRtc -> {
                    // Unlike the HLS branch, this stops and replaces even an existing
                    // WebRtcPlayer.
                    fragment.videoPlayer?.stop()
                    WebRtcPlayer(
                        view.context,
                        view,
                        fragment.timestampListener,
                        fragment.statusChannel,
                        fragment.isMuted
                    )
                }
            }
        }

        // プレイヤーを生成できなかった場合の処理
        if (newPlayer == null) {
            Log.d(CameraFragment.TAG, "Guard OFF noPlayer")
            fragment.guardOn = false
            return
        }

        // 現在のプレイヤーの種別に応じて状態を引き継ぐ
        if (fragment.videoPlayer is WebRtcPlayer) {
            // The check runs before fragment.videoPlayer is replaced, so it looks at the outgoing
            // player and hands that core's state to the other core.
            fragment.hlsPinchZoomListener.applyMatrix(fragment.webRtcPinchZoomListener.matrix)
        } else {
            // Also reached when no player exists yet, so a first setup copies the HLS matrix into
            // the WebRTC listener.
            fragment.webRtcPinchZoomListener.applyMatrix(fragment.hlsPinchZoomListener.matrix)
        }
        // textureView is shown only for WebRTC playback.
        fragment.binding.textureView.visibility =
            if (newPlayer !is WebRtcPlayer) {
                // WebRtcPlayerが新しいプレイヤーでない場合、ガードOFFとする
                Log.d(CameraFragment.TAG, "Guard OFF player is not WebRTC")
                fragment.guardOn = false
                View.GONE
            } else View.VISIBLE

        // プレイヤーを更新
        fragment.videoPlayer = newPlayer

        // ライブ再生の場合、開始時刻を現在時刻に変更
        if (streamingURL.isLive) {
            // For example, a live URL arriving with start time 0 still starts at now, and the
            // listener receives now as well.
            startTime = System.currentTimeMillis()
        }

        // ストリーム開始
        newPlayer.setStreamSource(streamingURL, startTime, timeTickInterval)

        // バインディングにストリーミングURLをセット
        fragment.binding.streamingUrl = streamingURL

        // 開始時刻をタイムティックリスナーに通知する
        fragment.timestampListener(startTime)
    }
}
