/*
 * Holds account details read by Gson, where SerializedName maps snake_case JSON keys onto
 * camelCase properties, plus nested corporation and per-service records. Every class here
 * implements java.io.Serializable. Two properties are arrays, so equals and hashCode are written
 * by hand to compare array contents rather than array identity.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInformation(
    val status: String,
    @SerializedName("user_attributes")
    val userAttributes: String,
    @SerializedName("mail_address")
    val mailAddress: String,
    @SerializedName("user_number")
    val userNumber: Int,
    @SerializedName("account_type")
    val accountType: String,
    val scopes: Array<String>,
    val permissions: Array<String>,
    val corporation: Corporation?,
    val services: Services,
) : Serializable {

    /**
     * Replaces the generated equals, which would compare scopes and permissions by reference; here
     * two arrays holding the same strings in the same order count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as UserInformation

        if (status != other.status) return false
        if (userAttributes != other.userAttributes) return false
        if (mailAddress != other.mailAddress) return false
        if (userNumber != other.userNumber) return false
        if (accountType != other.accountType) return false
        if (!scopes.contentEquals(other.scopes)) return false
        if (!permissions.contentEquals(other.permissions)) return false
        if (corporation != other.corporation) return false
        if (services != other.services) return false

        return true
    }

    /**
     * Must stay consistent with equals, so the arrays go through contentHashCode and a null
     * corporation adds 0.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + userAttributes.hashCode()
        result = 31 * result + mailAddress.hashCode()
        result = 31 * result + userNumber
        result = 31 * result + accountType.hashCode()
        result = 31 * result + scopes.contentHashCode()
        result = 31 * result + permissions.contentHashCode()
        result = 31 * result + (corporation?.hashCode() ?: 0)
        result = 31 * result + services.hashCode()
        return result
    }

    data class Corporation(
        val account: String,
        val name: String,
        val version: Int,
    ) : Serializable

    /**
     * Each service entry is nullable, so an absent JSON key leaves null rather than a disabled
     * status.
     */
    data class Services(
        val visitors: InformationServiceStatus?,
        val pos: InformationServiceStatus?,
        @SerializedName("cmj_nursecall")
        val cmjNursecall: InformationServiceStatus?,
    ) : Serializable

    data class InformationServiceStatus(
        val enabled: Boolean?,
        val extra: Extra?,
    ) : Serializable

    data class Extra(
        @SerializedName("number_of_visible_device_groups")
        val numberOfVisibleDeviceGroups: Int?,
    ) : Serializable
}
