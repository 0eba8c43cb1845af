/*
 * Supplies a DeviceTagApi to Koin by resolving the Retrofit in its module scope and letting
 * Retrofit generate the implementation; the parameter list is ignored.
 */
package app.network.api

import retrofit2.Retrofit
import kotlin.jvm.functions.Function1
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class GenericServiceProvider(private val scope: ModuleDefinition)
    : Function1<ParameterList, DeviceTagApi> {
    override fun invoke(it: ParameterList): DeviceTagApi {
        return scope.get<Retrofit>().create(DeviceTagApi::class.java)
    }
}
