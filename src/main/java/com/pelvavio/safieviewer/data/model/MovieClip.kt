/*
 * Describes a clip as it is read from JSON. SerializedName maps the lowercase and snake_case keys
 * to the camelCase properties, and the nested URL and Option types hold the grouped values. A data
 * class compares arrays by identity, so equals and hashCode are written out by hand. They list the
 * same twelve properties in the same order, so two clips that are equal also hash alike.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * クリップ詳細情報のモデル
 * @param movieClipId クリップID
 * @param deviceId 対象のデバイスID
 * @param name クリップ名
 * @param state クリップ状態
 * @param duration 録画時間
 * @param clipFrom 録画開始日時
 * @param clipTo 録画終了日時
 * @param createdOn 作成日時
 * @param owner デバイス保有者
 * @param url クリップ動画や画像のURL
 * @param permissions クリップ操作権限
 * @param option クリップ個別設定
 */
data class MovieClip(
    @SerializedName("movieclipid")
    val movieClipId: Int,

    @SerializedName("deviceid")
    val deviceId: String,

    val name: String,

    val state: String,

    val duration: Int,

    @SerializedName("clip_from")
    val clipFrom: String,

    @SerializedName("clip_to")
    val clipTo: String,

    @SerializedName("created_on")
    val createdOn: String,

    val owner: Owner?,

    val url: URL,

    val permissions: Array<String>,

    val option: Option?
) {
    // permissions は配列なので内容で比較する
    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once, which skips the field-by-field walk.
        if (this === other) return true
        // Null or any object whose runtime class differs returns false before the smart cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as MovieClip

        if (movieClipId != other.movieClipId) return false
        if (deviceId != other.deviceId) return false
        if (name != other.name) return false
        if (state != other.state) return false
        if (duration != other.duration) return false
        if (clipFrom != other.clipFrom) return false
        if (clipTo != other.clipTo) return false
        if (createdOn != other.createdOn) return false
        // owner and option are nullable. Kotlin's != treats two nulls as equal and one null as
        // unequal, without throwing.
        if (owner != other.owner) return false
        if (url != other.url) return false
        // Two separately built arrayOf("view") are different objects, yet they pass this check
        // because each element is compared in turn.
        if (!permissions.contentEquals(other.permissions)) return false
        if (option != other.option) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash. Int
        // overflow simply wraps around.
        var result = movieClipId
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + duration
        result = 31 * result + clipFrom.hashCode()
        result = 31 * result + clipTo.hashCode()
        result = 31 * result + createdOn.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        // This must use contentHashCode to match contentEquals above; the identity hash would give
        // equal clips different hashes.
        result = 31 * result + permissions.contentHashCode()
        result = 31 * result + (option?.hashCode() ?: 0)
        return result
    }

    /**
     * All four members are non-null strings, so the generated data-class equality is enough here.
     */
    data class URL(
        /**
         * クリップ録画ファイル
         */
        val file: String,
        /**
         *  クリップ動画
         */
        val play: String,
        /**
         * クリップサムネイル画像
         */
        val thumbnail: String,
        /**
         * クリップのsrtファイル
         */
        val srt: String
    )

    /**
     * Holds the JSON key timediv; the whole option may be absent, which is why the parent property
     * is nullable.
     */
    data class Option(
        @SerializedName("timediv")
        val timeDiv: Int
    )
}
