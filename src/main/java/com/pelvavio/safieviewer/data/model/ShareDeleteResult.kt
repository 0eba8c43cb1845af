package com.pelvavio.safieviewer.data.model

/**
 * Answer of api/share/delete; status is "success" when the share was removed.
 */
data class ShareDeleteResult(
    val status: String?,
    val errorData: ErrorData?
)
