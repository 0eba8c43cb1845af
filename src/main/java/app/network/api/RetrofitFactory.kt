package app.network.api

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.jvm.functions.Function1

class RetrofitFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, Retrofit> {
    override fun invoke(it: k.a.a.e.a): Retrofit {
        return Retrofit.Builder()
                .client(scope.get())
                .addConverterFactory(BitmapConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .baseUrl("https://app.viewer.example/")
                .build()
    }
}
