package app.core.util

import com.google.gson.Gson

/**
 * This object as JSON text, through Gson.
 */
fun Any.toJson(): String = Gson().toJson(this)
