// Stand-in for WebRTC's native engine, the media side: Robolectric shadows of the native members
// of org.webrtc's tracks (io.github.webrtc-sdk:android) that the app's calls reach, and of the EGL
// renderer (WebRTC draws on the GPU through EGL, which Robolectric has not): the renderer takes the
// frames its track hands it while it has its surface; SurfaceEglRenderer's own code reports them.
package stubs.webrtc

import android.graphics.SurfaceTexture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

@Implements(MediaStreamTrack::class, isInAndroidSdk = false)
class ShadowMediaStreamTrack {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeGetKind(track: Long): String = StandInWebRtcEngine.get<StandInTrack>(track).kind

        @JvmStatic
        @Implementation
        fun nativeSetEnabled(track: Long, enabled: Boolean): Boolean {
            StandInWebRtcEngine.get<StandInTrack>(track).enabled = enabled
            return true
        }
    }
}

@Implements(VideoTrack::class, isInAndroidSdk = false)
class ShadowVideoTrack {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeWrapSink(sink: VideoSink): Long = StandInWebRtcEngine.handle(sink)

        @JvmStatic
        @Implementation
        fun nativeAddSink(track: Long, nativeSink: Long) = StandInWebRtcEngine.get<StandInTrack>(track).addSink(StandInWebRtcEngine.get(nativeSink))
    }
}

@Implements(EglRenderer::class, isInAndroidSdk = false)
class ShadowEglRenderer {
    @Volatile private var initialized = false
    @Volatile private var surface: SurfaceTexture? = null
    /** Frames drawn onto the surface. */
    @Volatile var framesRendered = 0

    @Implementation
    fun init(sharedContext: EglBase.Context?, configAttributes: IntArray?, drawer: RendererCommon.GlDrawer?) {
        initialized = true
    }

    @Implementation
    fun createEglSurface(surfaceTexture: SurfaceTexture?) {
        surface = surfaceTexture
    }

    @Implementation
    fun onFrame(frame: VideoFrame?) {
        // Only counts the frame and draws nothing, unlike WebRTC's EglRenderer, which hands the
        // frame to its render thread to draw through EGL.
        if (initialized && surface != null && frame != null) framesRendered++
    }

    @Implementation
    fun release() {
        initialized = false
        surface = null
    }
}
