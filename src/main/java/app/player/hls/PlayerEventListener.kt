/*
 * Registered as an ExoPlayer listener, it turns playback states and errors into numbers on
 * player.stateChannel and drives the HlsVodPlayer time tick. STATE_IDLE sends nothing.
 */
package app.player.hls

import android.util.Log
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.launch

/**
 * Passes the ExoPlayer states of an HlsVodPlayer on as the screen's status flags: 16 while
 * loading, 1 (started) when ready, 2 (terminated) at the end of the media, 3 (started and
 * terminated) on an error. The playback clock ticks only while the player really plays.
 */
class PlayerEventListener(private val player: HlsVodPlayer) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d(HlsVodPlayer.TAG2, "onPlaybackStateChanged($playbackState)")
        when (playbackState) {
            Player.STATE_BUFFERING -> send(16)
            Player.STATE_READY -> send(1)
            Player.STATE_ENDED -> send(2)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) player.startTimeTick() else player.stopTimeTick()
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.d(HlsVodPlayer.TAG2, "onPlayerError($error)")
        // The tick stops before the error status goes out.
        player.stopTimeTick()
        send(3)
    }

    private fun send(status: Int) {
        // emit suspends, so each status is sent from its own coroutine in player.scope rather than
        // from the listener callback.
        player.scope.launch {
            player.stateChannel.emit(status)
        }
    }
}
