package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of api/share/permission: the permissions a share of the device can have, and those a new
 * share starts with.
 */
data class SharePermission(
    @SerializedName("supported_permission")
    val supportedPermissionStrings: Array<String>,
    @SerializedName("default_permission")
    val defaultPermissionStrings: Array<String>
)
