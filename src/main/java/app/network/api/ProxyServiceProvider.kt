package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class ProxyServiceProvider(private val scope: k.a.d.a.a)
    : Function1<k.a.a.e.a, RecordApi> {
    override fun invoke(it: k.a.a.e.a): RecordApi {
        return scope.get<Retrofit>().create(RecordApi::class.java)
    }
}
