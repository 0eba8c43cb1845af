/*
 * Logs when the player renders its first video frame, under HlsVodPlayer's tag.
 */
package app.player.hls

import android.util.Log
import com.google.android.exoplayer2.Player

class VideoRenderLogger : Player.Listener {

    override fun onRenderedFirstFrame() {
        Log.d(HlsVodPlayer.TAG2, "onRenderedFirstFrame")
    }
}
