/*
 * Response model with a nullable status and a nullable errorData, with no key remapping declared.
 */
package com.pelvavio.safieviewer.data.model

data class PostResponse (
    val status: String?,
    val errorData: ErrorData?
)
