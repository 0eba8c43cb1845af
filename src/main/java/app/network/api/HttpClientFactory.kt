/*
 * Builds the OkHttpClient that RetrofitFactory takes from Koin. It adds a logging interceptor that
 * logs nothing, then UserAgentInterceptor. The parameter list is unused.
 */
package app.network.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParameterList

class HttpClientFactory : Function1<ParameterList, OkHttpClient> {
    override fun invoke(it: ParameterList): OkHttpClient {
        return OkHttpClient().newBuilder()
                .apply {
                    // Request lines carry passwords as query parameters, so they are not logged
                    val level = HttpLoggingInterceptor.Level.NONE
                    // Inside apply, the local val shadows the interceptor's own level property, so
                    // the right-hand side reads NONE. Because it is added first, this interceptor
                    // wraps UserAgentInterceptor and sees each request before that one runs.
                    interceptors().add(HttpLoggingInterceptor().apply { this.level = level })
                    interceptors().add(UserAgentInterceptor())
                }.build()
    }
}
