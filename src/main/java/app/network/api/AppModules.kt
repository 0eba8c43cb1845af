/*
 * Declares two Koin modules: one registers a single Retrofit service implementation per API
 * interface, and the other registers the OkHttpClient and Retrofit they are built from. Every
 * service definition calls get<Retrofit>(), so the data module must be loaded alongside the
 * service module, or resolving any service fails. Each single yields one shared instance per Koin
 * context.
 */
package app.network.api

import okhttp3.OkHttpClient
import org.koin.dsl.module.module
import retrofit2.Retrofit

/**
 * Holds the definitions of modules for Dependency Injection.
 */
object AppModules {
    /**
     * Provides dependency injection definitions for the Retrofit API services.
     */
    val viewModelModule = module {
        // Retrofit.create builds a proxy from the interface's annotations; the same pattern
        // repeats for each API below.
        single { get<Retrofit>().create(AuthApi::class.java) }
        single { get<Retrofit>().create(UserApi::class.java) }
        single { get<Retrofit>().create(ResetPasswordApi::class.java) }
        single { get<Retrofit>().create(CameraControlApi::class.java) }
        single { get<Retrofit>().create(DeviceApi::class.java) }
        single { get<Retrofit>().create(ThumbnailApi::class.java) }
        single { get<Retrofit>().create(DataApi::class.java) }
        single { get<Retrofit>().create(MovieClipApi::class.java) }
        single { get<Retrofit>().create(LoginHistoryApi::class.java) }
        single { get<Retrofit>().create(RecordApi::class.java) }
        single { get<Retrofit>().create(ScheduleApi::class.java) }
        single { get<Retrofit>().create(ShareApi::class.java) }
        single { get<Retrofit>().create(NotificationScheduleApi::class.java) }
        single { get<Retrofit>().create(DeviceTagApi::class.java) }
        single { get<Retrofit>().create(WebRtcApi::class.java) }
        single { get<Retrofit>().create(SupportShareApi::class.java) }
        single { get<Retrofit>().create(SubscriptionApi::class.java) }
        single { get<Retrofit>().create(FirmwareApi::class.java) }
        single { get<Retrofit>().create(TalkbackApi::class.java) }
        single { get<Retrofit>().create(InstallationApi::class.java) }
        single { get<Retrofit>().create(ProviderApi::class.java) }
    }

    /**
     * Provides dependency injection definitions for data requests.
     */
    val dataModule = module {
        // The Retrofit factory takes the OkHttpClient registered just above from this module.
        single<OkHttpClient>(definition = HttpClientFactory())
        // Retrofit is a single, so every API service above shares one Retrofit and therefore one
        // OkHttpClient.
        single<Retrofit>(definition = RetrofitFactory(this))
    }
}
