/*
 * Pairs a codec name with error data, which may be null.
 */
package com.pelvavio.safieviewer.data.model

data class TalkbackCodec(
    val codec: String,
    val errorData: ErrorData?
)
