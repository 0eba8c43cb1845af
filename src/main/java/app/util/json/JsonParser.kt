/*
 * Builds a new Gson per call; Gson's parse exceptions reach the caller.
 */
package app.util.json

import com.google.gson.Gson

/**
 * Reads a JSON text into an object of the given class through Gson.
 */
class JsonParser {
    fun <T> fromJson(json: String, classOfT: Class<T>): T = Gson().fromJson(json, classOfT)
}
