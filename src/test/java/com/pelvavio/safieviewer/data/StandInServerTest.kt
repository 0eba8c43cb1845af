package com.pelvavio.safieviewer.data

import android.app.Application
import app.network.api.AppModules
import app.network.api.ServerAddress
import app.repository.AppPreferences
import app.repository.DataModule
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase
import com.pelvavio.safieviewer.domain.usecase.UseCases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.android.startKoin
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The app's data modules in a fresh container against a fresh stand-in server, the seeded user
 * [MAIL] owning camera-1..3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class StandInServerTest {
    lateinit var server: StandInServer

    @Before
    fun startServerAndKoin() {
        server = StandInServer().start()
        server.addUser(MAIL, PASSWORD)
        server.addUser(FRIEND, PASSWORD)
        (1..3).forEach { server.addDevice(MAIL, "camera-$it", capabilities = stubs.server.DEFAULT_CAPABILITIES + "ptz") }
        System.setProperty(ServerAddress.PROPERTY, server.url)
        // Switches to the app's own start (PelvavioViewerApp from the manifest) when it builds.
        val app = RuntimeEnvironment.getApplication()
        app.startKoin(app, listOf(AppModules.viewModelModule, AppModules.dataModule, DataModule.module, UseCases.MODULES))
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
