/*
 * Supplies a NotificationScheduleApi to Koin by resolving the Retrofit in its module scope and
 * letting Retrofit generate the interface implementation; the parameter list is ignored.
 */
package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class MiscServiceProvider(private val scope: ModuleDefinition)
    : Function1<ParameterList, NotificationScheduleApi> {
    override fun invoke(it: ParameterList): NotificationScheduleApi {
        return scope.get<Retrofit>().create(NotificationScheduleApi::class.java)
    }
}
