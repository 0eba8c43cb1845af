package com.pelvavio.safieviewer.data.model

/**
 * Answer of api/share/create; status is "success" when the share was made.
 */
data class ShareCreateResult(
    val status: String?,
    val errorData: ErrorData?
)
