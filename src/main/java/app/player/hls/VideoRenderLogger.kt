package app.player.hls

import android.util.Log
import h.c.a.b.i1.p_2

class VideoRenderLogger : p_2 {

    /**
     * Logs the first frame drawn after a source is prepared.
     */
    override fun b() {
        Log.d(HlsVodPlayer.TAG2, "onRenderedFirstFrame")
    }
}
