package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class SupportShareApiProvider(private val scope: k.a.d.a.a)
    : Function1<k.a.a.e.a, SupportShareApi> {
    override fun invoke(it: k.a.a.e.a): SupportShareApi {
        return scope.get<Retrofit>().create(SupportShareApi::class.java)
    }
}
