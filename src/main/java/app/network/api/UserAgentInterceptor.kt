/*
 * Sets one fixed User-Agent on each request passing through the OkHttp chain. header replaces any
 * value already set instead of adding a second one.
 */
package app.network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to modify the user agent
 */
class UserAgentInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().apply {
                header("User-Agent", "Cloud Camera View for Android/3.1.2")
            }.build()
        )
    }
}
