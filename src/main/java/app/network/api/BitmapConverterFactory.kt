/*
 * Lets Retrofit return response bodies as Android Bitmaps by decoding the byte stream, and
 * declines every other return type.
 */
package app.network.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class BitmapConverterFactory : Converter.Factory() {

    class BitmapResponseConverter : Converter<ResponseBody, Bitmap?> {

        override fun convert(value: ResponseBody): Bitmap? {
            // decodeStream yields null when the bytes are not a decodable image.
            return BitmapFactory.decodeStream(value.byteStream())
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null makes Retrofit try the next converter factory.
        return when (type) {
            Bitmap::class.java -> BitmapResponseConverter()
            else -> null
        }
    }
}
