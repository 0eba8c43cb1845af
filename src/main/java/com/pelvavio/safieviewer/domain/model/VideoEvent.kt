/*
 * Turns a raw EventData record into a typed VideoEvent. The ISO 8601 timestamp is parsed to epoch
 * milliseconds, and the type string picks the subclass, while every instance keeps the original
 * type string. Unknown types are logged and become Other, so the type alone never makes of fail.
 */
package com.pelvavio.safieviewer.domain.model

import android.util.Log
import com.pelvavio.safieviewer.data.model.EventData
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition

sealed class VideoEvent(val type: String, val epoch: Long, val url: String) {
    class Motion(type: String, epoch: Long, url: String) : VideoEvent(type, epoch, url)

    class Sound(type: String, epoch: Long, url: String) : VideoEvent(type, epoch, url)

    class Connection(type: String, epoch: Long, url: String) : VideoEvent(type, epoch, url)

    class Snapshot(type: String, epoch: Long, url: String) : VideoEvent(type, epoch, url)

    class Other(type: String, epoch: Long, url: String) : VideoEvent(type, epoch, url)

    /**
     * Prints the concrete subclass name, for example "Motion URL: ...", not the stored type
     * string.
     */
    override fun toString(): String {
        return javaClass.simpleName + " URL: " + url
    }

    companion object {
        private val TAG = VideoEvent::class.simpleName

        private const val INVALID_URL_SUFFIX = "NULL"

        fun of(eventData: EventData): VideoEvent {
            val date = ISO8601Utils.parse(
                    eventData.timestamp,
                    ParsePosition(
                            0
                    )
            )
            val epoch = date.time
            val type = eventData.type
            // Both "connected" and "disconnected" map to Connection, and the type field records
            // which of the two it was.
            return when (eventData.type) {
                "motion" -> Motion(
                        type,
                        epoch,
                        validUrl(eventData)
                )
                "sound" -> Sound(
                        type,
                        epoch,
                        validUrl(eventData)
                )
                "connected", "disconnected" -> Connection(
                        type,
                        epoch,
                        validUrl(eventData)
                )
                "snapshot" -> Snapshot(
                        type,
                        epoch,
                        validUrl(eventData)
                )
                else -> {
                    Log.w(TAG, "Undefined data type ${eventData.type}")
                    Other(type, epoch, validUrl(eventData))
                }
            }
        }

        /**
         * A URL ending in the literal suffix, such as ".../NULL", becomes an empty string, and
         * every other URL passes through unchanged.
         */
        private fun validUrl(data: EventData): String {
            return if (data.url.endsWith(INVALID_URL_SUFFIX)) "" else data.url
        }
    }
}
