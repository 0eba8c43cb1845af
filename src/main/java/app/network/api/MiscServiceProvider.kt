package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1

class MiscServiceProvider(private val scope: k.a.d.a.a)
    : Function1<k.a.a.e.a, NotificationScheduleApi> {
    override fun invoke(it: k.a.a.e.a): NotificationScheduleApi {
        return scope.get<Retrofit>().create(NotificationScheduleApi::class.java)
    }
}
