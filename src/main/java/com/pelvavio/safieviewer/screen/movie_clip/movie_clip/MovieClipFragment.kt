/*
 * Plays the video at the URI in the hosting activity's intent data in the layout's VideoView, with
 * a MediaController for playback controls, and starts it as soon as the view exists. When the app
 * label string equals a fixed text, the watermark image is hidden first.
 */
package com.pelvavio.safieviewer.screen.movie_clip.movie_clip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.primeapp.cloudcamera.R

class MovieClipFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_movie_clip, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            val imgWatermark = view.findViewById<ImageView>(R.id.img_watermark)
            imgWatermark.visibility = View.GONE
        }

        // Without an attached activity or an intent URI, setup stops here and no video plays, but
        // the watermark check above has already run.
        val activity = activity ?: return
        val videoUri = activity.intent?.data ?: return
        val videoView = view.findViewById<VideoView>(R.id.playerView)
        val mediaController = MediaController(activity)
        videoView.setMediaController(mediaController)
        videoView.setVideoURI(videoUri)
        videoView.start()
    }
}
