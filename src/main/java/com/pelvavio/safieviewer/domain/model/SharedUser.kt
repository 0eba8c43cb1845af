/*
 * Pairs a user's active shares with their suspended shares. Equality and the hash use both lists.
 */
package com.pelvavio.safieviewer.domain.model

import com.pelvavio.safieviewer.data.model.Share
import com.pelvavio.safieviewer.data.model.ShareSuspended
import java.io.Serializable

data class SharedUser(
        var share: List<Share>,
        var suspended: List<ShareSuspended>
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SharedUser

        if (share != other.share) return false
        if (suspended != other.suspended) return false

        return true
    }

    /**
     * Both lists are var, so reassigning either one changes the hash. A SharedUser stored as a map
     * key or set entry must not be modified.
     */
    override fun hashCode(): Int {
        var result = share.hashCode()
        result = 31 * result + suspended.hashCode()
        return result
    }
}
