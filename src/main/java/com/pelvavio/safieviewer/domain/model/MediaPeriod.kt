/*
 * Models a media time span in epoch milliseconds and joins overlapping spans. Ordering uses the
 * start time only, so a sorted list can be folded pair by pair with merger. The MediaData
 * extension builds a span from an ISO 8601 timestamp plus a duration and returns null when it
 * cannot.
 */
package com.pelvavio.safieviewer.domain.model

import com.pelvavio.safieviewer.data.model.MediaData
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.util.Date
import kotlin.math.max

class MediaPeriod(
    val startEpoch: Long,  // 開始時刻
    val endEpoch: Long     // 終了時刻
) : Comparable<MediaPeriod> {

    /**
     * Computed once at construction; it is negative if the end comes before the start.
     */
    val duration: Long = this.endEpoch - this.startEpoch

    /**
     * Touching spans count as joinable because only a strict gap gives null: [0,10] with [10,20]
     * gives [0,20], but [0,10] with [11,20] gives null. With equal starts the else branch runs and
     * uses other's start, which is the same value.
     */
    fun merger(other: MediaPeriod): MediaPeriod? {
        // 連結不可 : this.start ～ this.end … other.start ～ other.end
        return if (this.startEpoch < other.startEpoch) {
            // 連結不可 : other.start > this.end
            if (this.endEpoch < other.startEpoch) {
                null
            } else {
                val maxEnd = max(this.endEpoch, other.endEpoch)
                MediaPeriod(startEpoch, maxEnd)
            }
        } else {
            if (other.endEpoch < this.startEpoch) {
                null
            } else {
                val maxEnd = max(this.endEpoch, other.endEpoch)
                MediaPeriod(other.startEpoch, maxEnd)
            }
        }
    }

    override fun toString(): String {
        return this.javaClass.simpleName + " [" +
                ISO8601Utils.format(Date(this.startEpoch)) +
                " - " +
                ISO8601Utils.format(Date(this.endEpoch)) +
                " " +
                this.duration
    }


    /**
     * Ends are ignored, so [0,5] and [0,50] compare as equal.
     */
    override fun compareTo(other: MediaPeriod): Int {
        val thisStart = this.startEpoch
        val otherStart = other.startEpoch
        return if (thisStart < otherStart) {
            -1
        } else if (thisStart == otherStart) {
            0
        } else {
            1
        }
    }
}

/**
 * Returns null when duration is zero or negative, or when parsing the timestamp throws; a duration
 * of 5000 ends the span 5 seconds after the start.
 */
fun MediaData.toMediaPeriod(): MediaPeriod? {
    var mediaPeriod: MediaPeriod? = null
    try {
        if (this.duration > 0) {
            val start = ISO8601Utils.parse(this.timestamp, ParsePosition(0))
            mediaPeriod = MediaPeriod(start.time, start.time + this.duration)
        }
    } catch (e: Exception) {
        // do nothing
    }

    return mediaPeriod
}
