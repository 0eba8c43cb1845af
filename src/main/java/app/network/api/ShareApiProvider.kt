package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class ShareApiProvider(private val scope: k.a.d.a.a) :
        Function1<k.a.a.e.a, ShareApi> {
    override fun invoke(it: k.a.a.e.a): ShareApi {
        return scope.get<Retrofit>().create(ShareApi::class.java)
    }
}
