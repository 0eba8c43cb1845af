/*
 * Pairs a tag name with its count, which is kept as a string.
 */
package com.pelvavio.safieviewer.data.model

data class TagData(
    val name: String,
    val count: String
)
