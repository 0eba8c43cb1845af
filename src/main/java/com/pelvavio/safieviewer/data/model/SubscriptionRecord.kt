/*
 * Holds a record with item and device ids, description, serial, model and charges, which Gson
 * fills from JSON keys named through SerializedName. All three classes are Serializable. Equality
 * and hashing are written by hand so that the charges array compares by content.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscriptionRecord(
    @SerializedName("itemid")
    val itemId: Int?,
    @SerializedName("deviceid")
    val deviceId: String?,
    val description: String?,
    val serial: String?,
    val model: Model?,
    val charges: Array<Charge>
) : Serializable {

    // Compares the charges array by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact runtime class match is required, not just a subtype.
        if (javaClass != other?.javaClass) return false

        other as SubscriptionRecord

        if (itemId != other.itemId) return false
        if (deviceId != other.deviceId) return false
        if (description != other.description) return false
        if (serial != other.serial) return false
        if (model != other.model) return false
        if (!charges.contentEquals(other.charges)) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, and each later field is folded in as 31 times the running result
        // plus its own hash.
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (serial?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals check in equals, so equal records hash alike.
        result = 31 * result + charges.contentHashCode()
        return result
    }

    data class Model(
        val description: String?
    ) : Serializable

    data class Charge(
        val amount: Int?,
        val refunded: Int?,
        @SerializedName("for_month")
        val forMonth: String?,
        @SerializedName("created_on")
        val createdOn: String?
    ) : Serializable
}
