package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class WebRtcApiProvider(private val scope: k.a.d.a.a)
    : Function1<k.a.a.e.a, WebRtcApi> {
    override fun invoke(it: k.a.a.e.a): WebRtcApi {
        return scope.get<Retrofit>().create(WebRtcApi::class.java)
    }
}
