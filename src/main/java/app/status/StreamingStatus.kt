/*
 * Each constant holds the id of the string resource that its status text is read from; textRes is
 * that id, not the text.
 */
package app.status

import com.primeapp.cloudcamera.R

/**
 * Why a camera in the list shows a status text instead of its thumbnail.
 */
enum class StreamingStatus(val textRes: Int) {
    NO_CONTRACT(R.string.streaming_status_no_contract),
    NO_PERMISSION(R.string.streaming_status_no_permission),
    NO_STREAMING(R.string.streaming_status_no_streaming),
    NO_CONNECTION(R.string.streaming_status_no_connection)
}
