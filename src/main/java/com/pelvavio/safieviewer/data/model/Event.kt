/*
 * The flag flips on the first read, so when several observers read contentIfNotHandled only the
 * first gets the value; content itself stays stored.
 */
package com.pelvavio.safieviewer.data.model

/**
 * Wraps a value that LiveData observers should act on once: contentIfNotHandled gives it the first
 * time only, then null.
 */
class Event<T>(private val content: T) {
    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
}
