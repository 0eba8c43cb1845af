// Stand-in for WebRTC's native engine, the peer connection side: Robolectric shadows of the
// native members of org.webrtc's Java API (io.github.webrtc-sdk:android) that the app's calls reach
// (the library load, the factory and its builder, peer connections, senders and receivers),
// handing them to StandInWebRtcEngine. The Java API's own code runs as it is.
package stubs.webrtc

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.SSLCertificateVerifier
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** The engine's library: the stand-in is the engine, so there is one to load. */
@Implements(className = "org.webrtc.NativeLibrary\$DefaultLoader", isInAndroidSdk = false)
class ShadowNativeLibraryLoader {
    /**
     * Always true without loading anything, unlike the library's default loader, which calls
     * System.loadLibrary and gives false when that fails.
     */
    @Implementation
    fun load(@Suppress("UNUSED_PARAMETER") name: String?): Boolean = true
}

/** The builder makes the factory with the stand-in's engine (no audio device module is opened). */
@Implements(PeerConnectionFactory.Builder::class, isInAndroidSdk = false)
class ShadowPeerConnectionFactoryBuilder {
    /**
     * Skips the check that PeerConnectionFactory.initialize was called, which the real builder
     * throws on, and ignores the options and factories set on the builder.
     */
    @Implementation
    fun createPeerConnectionFactory(): PeerConnectionFactory = ReflectionHelpers.callConstructor(
        PeerConnectionFactory::class.java, ClassParameter.from(Long::class.javaPrimitiveType, StandInWebRtcEngine.handle("factory"))
    )
}

@Implements(PeerConnectionFactory::class, isInAndroidSdk = false)
class ShadowPeerConnectionFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeCreatePeerConnection(
            factory: Long, rtcConfig: PeerConnection.RTCConfiguration?, constraints: MediaConstraints?, nativeObserver: Long,
            sslCertificateVerifier: SSLCertificateVerifier?
        ): Long = StandInWebRtcEngine.handle(StandInPeerConnection(StandInWebRtcEngine.get(nativeObserver)))

        @JvmStatic
        @Implementation
        fun nativeCreateAudioSource(factory: Long, constraints: MediaConstraints?): Long = StandInWebRtcEngine.handle("audio source")

        /** The microphone's track (its audio is not captured here). */
        @JvmStatic
        @Implementation
        fun nativeCreateAudioTrack(factory: Long, id: String, nativeSource: Long): Long = StandInTrack("audio", id).handle
    }
}

@Implements(PeerConnection::class, isInAndroidSdk = false)
class ShadowPeerConnection {
    @RealObject
    lateinit var realObject: PeerConnection

    private val connection: StandInPeerConnection
        get() = StandInWebRtcEngine.get(ReflectionHelpers.getField<Long>(realObject, "nativePeerConnection"))

    @Implementation
    fun nativeAddTrack(track: Long, streamIds: List<String>): RtpSender =
        RtpSender(connection.addTrack(StandInWebRtcEngine.get(track), streamIds).handle)

    @Implementation
    fun nativeCreateOffer(observer: SdpObserver, constraints: MediaConstraints?) = connection.createOffer(observer, constraints)

    @Implementation
    fun nativeSetLocalDescription(observer: SdpObserver, sdp: SessionDescription) = connection.setLocalDescription(observer, sdp)

    @Implementation
    fun nativeSetRemoteDescription(observer: SdpObserver, sdp: SessionDescription) = connection.setRemoteDescription(observer, sdp)

    /**
     * Ignores sdpMid and sdpMLineIndex, which the real engine uses to place the candidate in its
     * media section.
     */
    @Implementation
    fun nativeAddIceCandidate(sdpMid: String?, sdpMLineIndex: Int, iceCandidateSdp: String): Boolean =
        connection.addIceCandidate(iceCandidateSdp)

    @Implementation
    fun nativeConnectionState(): PeerConnection.PeerConnectionState = connection.connectionState()

    @Implementation
    fun nativeClose() = connection.close()

    companion object {
        @JvmStatic
        @Implementation
        fun nativeCreatePeerConnectionObserver(observer: PeerConnection.Observer): Long = StandInWebRtcEngine.handle(observer)
    }
}

@Implements(RtpSender::class, isInAndroidSdk = false)
class ShadowRtpSender {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeGetTrack(rtpSender: Long): Long = StandInWebRtcEngine.get<StandInSender>(rtpSender).track.handle

        @JvmStatic
        @Implementation
        fun nativeGetMediaType(rtpSender: Long): String = StandInWebRtcEngine.get<StandInSender>(rtpSender).track.kind
    }
}

@Implements(RtpReceiver::class, isInAndroidSdk = false)
class ShadowRtpReceiver {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeGetTrack(rtpReceiver: Long): Long = StandInWebRtcEngine.get<StandInReceiver>(rtpReceiver).track.handle
    }
}
