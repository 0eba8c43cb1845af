package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class ScheduleApiProvider(private val scope: k.a.d.a.a) :
        Function1<k.a.a.e.a, ScheduleApi> {
    override fun invoke(it: k.a.a.e.a): ScheduleApi {
        return scope.get<Retrofit>().create(ScheduleApi::class.java)
    }
}
