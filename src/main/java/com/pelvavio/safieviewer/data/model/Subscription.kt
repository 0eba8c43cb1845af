/*
 * Only the item's description is mapped; Gson skips the contract's other keys.
 */
package com.pelvavio.safieviewer.data.model

/**
 * One contract of api/subscription/list; the screen shows its item's description.
 */
data class Subscription(
    val item: Item
) {
    data class Item(
        val description: String?
    )
}
