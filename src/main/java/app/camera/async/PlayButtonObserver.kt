package app.camera.async

import androidx.lifecycle.Observer
import app.player.hls.HlsVodPlayer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.CameraFragment

internal class PlayButtonObserver(private val fragment: CameraFragment) : Observer<Boolean> {
    override fun onChanged(isPlaying: Boolean) {
        // Drive the player only when it is ready and its format is supported
        if (!fragment.guardOn && fragment.isStarted(fragment.guardFlags)) {
            // Taken once, so the live time is the moment the play was asked for.
            val latestLive = System.currentTimeMillis()
            if (isPlaying) {
                // Start player, remembering the last live time while live
                if (fragment.viewModel.isLive.value == true) {
                    fragment.videoPlayer?.lastTime = latestLive
                }
                val player = fragment.videoPlayer
                // For this live format on an HLS VOD player a new live stream is started instead
                // of resuming.
                if(fragment.viewModel.isLive.value==true && player is HlsVodPlayer && fragment.guardFlags==4081){
                    fragment.viewModel.fetchLiveStream()
                }else{
                    player?.play()
                }
            } else {
                // Pause player (its 4081 state is what the play branch above looks for)
                fragment.videoPlayer?.pause()
            }
        }

        // Change drawable resource for VOD play & stop button
        fragment.binding.playButton?.setImageResource(if (isPlaying) R.drawable.btn_stop_white else R.drawable.btn_play_white)
    }
}
