package com.pelvavio.safieviewer.data

import app.network.api.ServerAddress
import app.repository.AppPreferences
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/**
 * The app's container, as PelvavioViewerApp starts it from the manifest, against a fresh stand-in
 * server, the seeded user [MAIL] owning camera-1..3.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StandInServerTest {
    lateinit var server: StandInServer

    @Before
    fun startServerAndKoin() {
        server = StandInServer().start()
        server.addUser(MAIL, PASSWORD)
        server.addUser(FRIEND, PASSWORD)
        (1..3).forEach { server.addDevice(MAIL, "camera-$it", capabilities = stubs.server.DEFAULT_CAPABILITIES + "ptz") }
        System.setProperty(ServerAddress.PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    inline fun <reified T : Any> get(): T = StandAloneContext.koinContext.get()

    val preferences: AppPreferences get() = get()

    /** Signs the seeded user in through the login use case. */
    fun signIn() = runBlocking { assertEquals(LoginResult.OK, get<LoginUseCase>().execute(MAIL, PASSWORD)) }

    companion object {
        const val MAIL = "user@example.com"
        const val FRIEND = "friend@example.com"
        const val PASSWORD = "password1"
    }
}
