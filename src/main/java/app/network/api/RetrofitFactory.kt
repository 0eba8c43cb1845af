/*
 * Builds the Retrofit that every provider resolves. It takes the OkHttpClient from the same Koin
 * scope, and relative endpoint paths resolve against the fixed server address.
 */
package app.network.api

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class RetrofitFactory(private val scope: ModuleDefinition) : Function1<ParameterList, Retrofit> {
    override fun invoke(it: ParameterList): Retrofit {
        // Retrofit tries converter factories in the order they are added, so the bitmap converter
        // gets first pick; Gson accepts any type, so it must stay last.
        return Retrofit.Builder()
                .client(scope.get())
                .addConverterFactory(BitmapConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .baseUrl(ServerAddress.of("https://app.viewer.example/"))
                .build()
    }
}
