/*
 * Response model that carries a non-null status and a description string.
 */
package com.pelvavio.safieviewer.data.model

data class ResponseWithDescription(
    val status : String ,
    val description : String
)
