package com.pelvavio.safieviewer.data

import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.pelvavio.safieviewer.domain.usecase.ChangePTZPresetHomePositionUseCase
import com.pelvavio.safieviewer.domain.usecase.CreateDeviceTagUseCase
import com.pelvavio.safieviewer.domain.usecase.CreateShareUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteDeviceTagUseCase
import com.pelvavio.safieviewer.domain.usecase.DeletePTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteShareUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchSharedUserUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchStreamingUrlUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionRecordUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchTagListUseCase
import com.pelvavio.safieviewer.domain.usecase.RegisterPTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceTagUseCase
import com.pelvavio.safieviewer.domain.usecase.SetShareModifyUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The camera jobs: list, tags, shares, subscriptions, PTZ presets, live URL. */
class DeviceUseCasesTest : StandInServerTest() {

    @Before
    fun signInFirst() = signIn()

    @Test
    fun deviceListPagesByOffsetAndLimit() = runBlocking {
        val useCase = get<FetchDeviceListUseCase>()
        val first = useCase.executeInCameraList(0, 2, null, null).data!!
        assertEquals(listOf("camera-1", "camera-2"), first.map { it.deviceId })
        assertFalse(first.isCompleted)
        val rest = useCase.executeInCameraList(first.nextIndex, 2, null, null).data!!
        assertEquals(listOf("camera-3"), rest.map { it.deviceId })
        assertTrue(rest.isCompleted)
    }

    @Test
    fun deviceTags() = runBlocking {
        assertTrue(get<CreateDeviceTagUseCase>().execute("camera-1", "Floor 1", "blue").isSuccess)
        assertTrue(get<SetDeviceTagUseCase>().execute("camera-1", "Floor 1", "red").isSuccess)
        assertEquals(listOf("Floor 1" to "red"), server.device("camera-1")!!.tags)
        assertEquals(listOf("Floor 1" to "1"), get<FetchTagListUseCase>().execute(0, 10).data!!.toList())
        assertTrue(get<DeleteDeviceTagUseCase>().execute("camera-1", "Floor 1").isSuccess)
        assertTrue(server.device("camera-1")!!.tags.isEmpty())
    }

    @Test
    fun shares() = runBlocking {
        // in the order the share screen passes them: device, address, message, permissions
        val created = get<CreateShareUseCase>().execute("camera-1", FRIEND, "Hello", "view,timeline")
        assertTrue(created.message, created.isSuccess)
        val share = server.device("camera-1")!!.shares.single()
        assertEquals(listOf("view", "timeline") to "Hello", share.permissions to share.message)
        val listed = get<FetchSharedUserUseCase>().execute("camera-1", true).data!!.share.single()
        assertEquals(FRIEND, listed.mailAddress)
        assertTrue(get<SetShareModifyUseCase>().execute("camera-1", listed.shareId, "view").isSuccess)
        assertEquals(listOf("view"), share.permissions)
        assertTrue(get<DeleteShareUseCase>().execute("camera-1", listed.shareId).isSuccess)
        assertTrue(server.device("camera-1")!!.shares.isEmpty())
    }

    @Test
    fun subscriptions() = runBlocking {
        val list = get<FetchSubscriptionListUseCase>().execute("camera-1")
        assertEquals("Cloud recording 7 days", list.data!!.list.single().item.description)
        val record = get<FetchSubscriptionRecordUseCase>().execute("camera-1").data!!.single()
        assertEquals(1200, record.charges.single().amount)
    }

    @Test
    fun ptzPresets() = runBlocking {
        val registered = get<RegisterPTZPresetUseCase>().execute("camera-1", 0.1f, 0.2f, 1.5f, "Door")
        val id = (registered as PTZOperationResult.Ok.PresetID).id
        assertEquals(PTZOperationResult.Ok.OK, get<ChangePTZPresetHomePositionUseCase>().execute("camera-1", id, 1))
        assertEquals(60f, server.device("camera-1")!!.homeWait)
        val presets = (get<FetchPTZPresetUseCase>().execute("camera-1") as PTZOperationResult.Ok.Presets).array
        assertEquals(listOf(Triple("Door", 1.5f, true)), presets.map { Triple(it.name, it.zoom, it.isHome) })
        assertEquals(PTZOperationResult.Ok.OK, get<DeletePTZPresetUseCase>().execute("camera-1", id))
        assertTrue(server.device("camera-1")!!.presets.isEmpty())
    }

    @Test
    fun anExpiredTokenIsRefreshedForASnapshot() = runBlocking {
        server.expireTokensOf(MAIL)
        val snapshot = get<FetchDeviceSnapshotUseCase>().execute("camera-1", System.currentTimeMillis())
        assertTrue(snapshot.message, snapshot.isSuccess && snapshot.data != null)
    }

    @Test
    fun liveHlsUrlPointsAtTheServer() = runBlocking {
        val url = get<FetchStreamingUrlUseCase>().execute("camera-1").data as StreamingURL.Hls
        assertTrue(url.uri.toString(), url.uri.toString().startsWith(server.url + "live/playlist.m3u8"))
        val playlist = OkHttpClient().newCall(Request.Builder().url(url.uri.toString()).build()).execute()
        assertTrue(playlist.body!!.string().startsWith("#EXTM3U"))
    }
}
