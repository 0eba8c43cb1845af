package com.pelvavio.safieviewer.data.model

/**
 * フィールドを持たない空のモデル
 */
class Optional
