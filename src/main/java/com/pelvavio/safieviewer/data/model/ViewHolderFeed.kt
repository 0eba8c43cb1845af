/*
 * Interface that redeclares equals as an abstract member and declares nothing else.
 */
package com.pelvavio.safieviewer.data.model

interface ViewHolderFeed {
    override fun equals(other: Any?): Boolean
}
