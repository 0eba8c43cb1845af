package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class GenericServiceProvider(private val scope: k.a.d.a.a)
    : Function1<k.a.a.e.a, DeviceTagApi> {
    override fun invoke(it: k.a.a.e.a): DeviceTagApi {
        return scope.get<Retrofit>().create(DeviceTagApi::class.java)
    }
}
