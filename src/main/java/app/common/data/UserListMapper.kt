package app.common.data

/**
 * A new read-only list of the shared users of a share list answer, in order.
 */
fun <T> List<T>.toUserList(): List<T> = toList()
