package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * クリップ作成APIのレスポンスに対応するモデル
 * @param movieClipId クリップID
 * @param status サーバーAPIリクエスト結果ステータス
 * @param errorData エラーの場合に格納されるデータ
 */
data class MovieClipCreateResult(
    @SerializedName("movieclipid")
    val movieClipId: Int,

    val status: String,

    val errorData: ErrorData?
)
