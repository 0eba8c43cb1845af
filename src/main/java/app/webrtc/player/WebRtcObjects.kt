/*
 * Holds the WebRTC state for the player in one process-wide object: the EGL context, renderer,
 * peer connection pieces, tracks and the current call, all as mutable fields that the observer
 * classes import and use directly. initialize must run first. It creates the EGL base, initializes
 * the native peer connection library, builds the offer constraints and attaches a renderer to the
 * given TextureView. After that, the renderer reports its first frame to currentCall and resizes
 * the view on each resolution change. The observer instances are created once here and shared, so
 * every call reuses the same callbacks.
 */
package app.webrtc.player

import android.content.Context
import android.util.Log
import android.view.TextureView
import kotlinx.coroutines.Job
import app.player.hls.WebRtcPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.GlRectDrawer
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SurfaceEglRenderer
import org.webrtc.VideoTrack

object WebRtcObjects {

    var eglBase: EglBase? = null

    var remoteRenderer: SurfaceEglRenderer? = null

    var videoTrack: VideoTrack? = null

    var audioTrack: AudioTrack? = null

    var peerConnection: PeerConnection? = null

    var peerConnectionFactory: PeerConnectionFactory? = null

    /**
     * The offer and peer connection observers act only while this equals 16; any other value makes
     * them ignore their callbacks.
     */
    var callState: Int = 0

    var callStateFlow: Flow<Int>? = null

    var mediaConstraints: MediaConstraints? = null

    var rectDrawer: GlRectDrawer? = null

    /**
     * viewWidth and viewHeight are only read when the video resolution changes; with both at 0 the
     * computed layout size is 0 by 0.
     */
    var viewWidth: Int = 0

    var viewHeight: Int = 0

    var currentCall: WebRtcPlayer? = null

    /**
     * Guards only initialize, so two concurrent calls cannot interleave creating the EGL base,
     * constraints and renderer.
     */
    private val lock = Any()

    val remoteSdpObserver = WebRtcRemoteSdpObserver()

    val localSdpObserver = WebRtcLocalSdpObserver()

    val offerSdpObserver = WebRtcOfferSdpObserver()

    val peerConnectionObserver = WebRtcPeerConnectionObserver()

    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * Replaces mediaConstraints with a new instance on every call, so repeated initialization does
     * not pile up duplicate key pairs.
     */
    private fun createMediaConstraints() {
        mediaConstraints = MediaConstraints()

        // The mandatory entries ask the offer to receive both video and audio; the remaining
        // entries are optional hints.
        mediaConstraints?.let { mediaConstraints ->
            mediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true")
            )
            mediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
            )
            mediaConstraints.optional.add(
                MediaConstraints.KeyValuePair("internalSctpDataChannels", "true")
            )
            mediaConstraints.optional.add(
                MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true")
            )
            mediaConstraints.optional.add(
                MediaConstraints.KeyValuePair("IceRestart", "true")
            )
        }
    }

    /**
     * Creates the drawer and a SurfaceEglRenderer that shares eglBase's context, so eglBase must
     * already exist when this runs.
     */
    private fun initRenderer(view: TextureView) {
        rectDrawer = GlRectDrawer()

        remoteRenderer = SurfaceEglRenderer("webrtc-egl-renderer")

        remoteRenderer?.let { remoteRenderer ->
            remoteRenderer.init(
                eglBase?.eglBaseContext,
                object : RendererCommon.RendererEvents {
                    override fun onFirstFrameRendered() {
                        Log.d("WebRtcObjects", "onFirstFrameRendered")

                        // Tells the current call, if there is one, that the first frame has been
                        // drawn; when currentCall is null nothing is reported.
                        currentCall?.updatePlayerState(1)
                    }

                    override fun onFrameResolutionChanged(
                        videoWidth: Int,
                        videoHeight: Int,
                        rotation: Int
                    ) {
                        Log.d(
                            "WebRtcObjects",
                            "onFrameResolutionChanged viewWidth=$viewWidth viewHeight=$viewHeight videoWidth=$videoWidth videoHeight=$videoHeight"
                        )

                        // fit the video into the view while keeping its aspect ratio
                        val widthScaleFactor: Double = (viewWidth.toDouble() / videoWidth.toDouble())
                        val heightScaleFactor: Double =
                            viewHeight.toDouble() / videoHeight.toDouble()
                        // The resize is posted so that the layout change runs on the view's UI
                        // thread rather than on the renderer's callback thread.
                        view.post {
                            // The smaller factor decides the fit. For example, a 1280x720 frame in
                            // a 1080x1920 view gives 0.84375 for width and about 2.67 for height,
                            // so the view becomes 1080 by 607.
                            if (widthScaleFactor < heightScaleFactor) {
                                view.layoutParams.width = (videoWidth * widthScaleFactor).toInt()
                                view.layoutParams.height = (videoHeight * widthScaleFactor).toInt()
                            } else {
                                view.layoutParams.width = (videoWidth * heightScaleFactor).toInt()
                                view.layoutParams.height = (videoHeight * heightScaleFactor).toInt()
                            }
                            view.requestLayout()
                        }
                    }
                },
                EglBase.CONFIG_PLAIN,
                rectDrawer
            )

            // Binds the renderer's EGL output to the TextureView's SurfaceTexture so that decoded
            // frames are drawn into the view.
            remoteRenderer.createEglSurface(view.surfaceTexture)
        }
    }

    fun initialize(textureView: TextureView, context: Context) {
        synchronized(lock) {
            // eglBase is created first because initRenderer passes its context to the renderer.
            eglBase = EglBase.create()

            val initOpts = PeerConnectionFactory.InitializationOptions
                .builder(context.applicationContext)
                .setEnableInternalTracer(true)
                .createInitializationOptions()
            // Sets up the native library from the application context, with its internal tracer
            // enabled.
            PeerConnectionFactory.initialize(initOpts)

            createMediaConstraints()

            initRenderer(textureView)
        }
    }
}
