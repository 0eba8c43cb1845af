/*
 * Holds an array of items with total, offset and count numbers, and overrides equality so that
 * instances with equal numbers and equal array contents compare equal.
 */
package com.pelvavio.safieviewer.data.model

data class AppendableList<T>(
        val total: Int,
        val offset: Int,
        val count: Int,
        val list: Array<T>
) {

    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppendableList<*>

        if (total != other.total) return false
        if (offset != other.offset) return false
        if (count != other.count) return false
        // contentEquals compares the arrays element by element, where plain == on arrays would
        // compare only their identity.
        if (!list.contentEquals(other.list)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total
        result = 31 * result + offset
        result = 31 * result + count
        result = 31 * result + list.contentHashCode()
        return result
    }
}
