/*
 * Lists the kinds of device information a request can ask for, each entry carrying the lowercase
 * string used in that request.
 */
package com.pelvavio.safieviewer.domain.model

/**
 * リクエストで情報をセットする際の要求情報の種類
 */
enum class DeviceInclude(val string: String) {
    STATUS("status"),
    AGENCY_ID("agencyid"),
    SETTING("setting"),
    FIRMWARE("firmware"),
    CAPABILITY("capability"),
    PERMISSION("permission"),
    OWNER("owner"),
    MODEL("model"),
    TAG("tag"),
    INSTALLATION("installation"),
    CORPORATION("corporation"),
    SUBSCRIPTION_SETTING("subscription_setting")
}
