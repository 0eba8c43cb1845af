package com.pelvavio.safieviewer.data.model

/**
 * List envelope of the list endpoints: {"list": [...]}.
 */
data class ListData<T>(
    val list: List<T>
)
