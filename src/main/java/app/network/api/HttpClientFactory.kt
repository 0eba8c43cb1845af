package app.network.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import kotlin.jvm.functions.Function1

class HttpClientFactory : Function1<k.a.a.e.a, OkHttpClient> {
    override fun invoke(it: k.a.a.e.a): OkHttpClient {
        return OkHttpClient().newBuilder()
                .apply {
                    // Request lines carry passwords as query parameters, so they are not logged
                    val level = HttpLoggingInterceptor.Level.NONE
                    interceptors().add(HttpLoggingInterceptor().apply { this.level = level })
                    interceptors().add(UserAgentInterceptor())
                }.build()
    }
}
