package app.shared.common

/**
 * A new read-only list holding the items of this array, in order.
 */
fun <T> Array<T>.copyList(): List<T> = toList()
