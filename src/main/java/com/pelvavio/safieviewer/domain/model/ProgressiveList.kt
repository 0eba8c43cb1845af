/*
 * Each page is itself a ProgressiveList carrying the server total and the next offset, and append
 * merges it in. The no-argument constructor and clear use UNKNOWN_TOTAL, which keeps isCompleted
 * false, while emptyList's total of 0 makes it complete at once.
 */
package com.pelvavio.safieviewer.domain.model

/**
 * The pages of a server list loaded so far. maxSize is the server's total and nextIndex the offset
 * of the next page; a list made with no arguments knows no total yet.
 */
class ProgressiveList<T>(total: Int, offset: Int, list: List<T>) : ArrayList<T>(list) {

    constructor() : this(UNKNOWN_TOTAL, 0, listOf())

    var maxSize: Int = total
        private set

    var nextIndex: Int = offset
        private set

    /** True once every item of the server list is loaded. */
    val isCompleted: Boolean
        get() = maxSize != UNKNOWN_TOTAL && nextIndex >= maxSize

    /** Adds the items of the next page and takes over its total and next offset. */
    fun append(page: ProgressiveList<T>) {
        // Example: a list at nextIndex 20 that appends a page with total 25 and offset 25 ends
        // with maxSize 25, nextIndex 25 and isCompleted true.
        addAll(page)
        maxSize = page.maxSize
        nextIndex = page.nextIndex
    }

    override fun clear() {
        super.clear()
        maxSize = UNKNOWN_TOTAL
        nextIndex = 0
    }

    companion object {
        private const val UNKNOWN_TOTAL = -1

        fun <T> emptyList(): ProgressiveList<T> = ProgressiveList(0, 0, listOf())
    }
}
