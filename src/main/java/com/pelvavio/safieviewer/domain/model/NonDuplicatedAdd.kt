/*
 * Adds a string only when it is absent and reports whether it was added.
 */
package com.pelvavio.safieviewer.domain.model

import java.util.ArrayList

fun ArrayList<String>.nonDuplicatedAdd(element: String): Boolean {
    return if (!this.contains(element)) this.add(element) else false
}
