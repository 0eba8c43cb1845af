/*
 * Immutable agency record whose fields may all be null; Serializable lets it pass through Java
 * object serialization.
 */
package com.pelvavio.safieviewer.data.model

import java.io.Serializable

data class Agency(
        val agencyId: Int?,
        val name: String?,
        val description: String?,
        val support: String?,
        val supportURL: String?,
        val resource: String?,
        val provider: String?
) : Serializable
