/*
 * Gson model holding three strings read from the JSON keys privacy_policy, manual and
 * terms_of_service.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class Provider(
    @SerializedName("privacy_policy") val privacyPolicy: String,
    val manual: String,
    @SerializedName("terms_of_service") val termsOfService: String
) {
    /**
     * Compares the three strings in turn and stops at the first difference; the javaClass check
     * returns false for null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Provider

        if (privacyPolicy != other.privacyPolicy) return false
        if (manual != other.manual) return false
        if (termsOfService != other.termsOfService) return false

        return true
    }

    /**
     * Folds the three string hashes together with multiplier 31, so any two objects that equals
     * accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = privacyPolicy.hashCode()
        result = 31 * result + manual.hashCode()
        result = 31 * result + termsOfService.hashCode()
        return result
    }
}
