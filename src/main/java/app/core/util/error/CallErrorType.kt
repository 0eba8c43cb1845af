package app.core.util.error

/**
 * Kind of a voice call error. The first type whose pattern matches the whole error text is taken,
 * and messageId is the text shown for it; OTHER takes any text, which is then shown as it came.
 */
enum class CallErrorType(val pattern: String, val messageId: Int) {
    /** Nothing has happened on the call yet; no error text matches it. */
    UNKNOWN("(?!)", 0),

    /** An error no other type matches. */
    OTHER(".*", 0)
}
