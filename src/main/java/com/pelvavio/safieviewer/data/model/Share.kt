package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One share of api/share/list: the user it is shared with and the permissions given.
 */
data class Share(
    @SerializedName("shareid")
    val shareId: Int,
    @SerializedName("mail_address")
    val mailAddress: String,
    val permission: Array<String>,
    @SerializedName("supported_permission")
    val supportedPermission: Array<String>
) : Serializable
