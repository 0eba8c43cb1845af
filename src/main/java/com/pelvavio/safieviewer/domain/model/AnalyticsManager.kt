/*
 * Sends analytics events to Firebase Analytics through the FirebaseAnalytics instance given to
 * each call, so the manager keeps no state of its own. The event names and the allowed values for
 * a few player-screen events are enums whose string fields carry the text that is sent. Both send
 * methods take plain strings, so an enum entry has to be turned into its string before it is
 * passed. sendEvent logs an event with no parameters, while sendEventWithParam first puts one
 * string under the key held in FIREBASE_VALUE.
 */
package com.pelvavio.safieviewer.domain.model

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsManager {

    /**
     * イベント名
     */
    enum class Event(val string: String) {
        /**
         * Each string is the event name as it is logged; the menu_, start_/stop_ and create_/save_
         * prefixes mark the action taken on each feature.
         */
        MenuTalkback("menu_talkback"),
        StartTalkback("start_talkback"),
        StopTalkback("stop_talkback"),
        MenuVoiceCall("menu_voicecall"),
        StartVoiceCall("start_voicecall"),
        StopVoiceCall("stop_voicecall"),
        MenuPTZ("menu_ptz"),
        MenuMovieclip("menu_movieclip"),
        CreateMovieclip("create_movieclip"),
        MenuTimelapse("menu_timelapse"),
        CreateTimelapse("create_timelapse"),
        MenuScreenCapture("menu_screen_capture"),
        SaveScreenCapture("save_screen_capture"),
        MenuEventList("menu_event_list"),
        MenuPlayer("menu_player"),
        PlayerDateButton("player_date_button"),
        PlayerCalendarButton("player_calendar_button"),
        PlayerNextEvent("player_next_event"),
        PlayerPrevEvent("player_prev_event"),
        PlayerSelectEvent("player_select_event"),
        PlayerTimelineScale("player_timeline_scale"),
        PlayerPause("player_pause"),
        PlayerPlay("player_play"),
        PlayerPlaybackRate("player_playback_rate"),
        PlayerLive("player_live"),
        PlayerDeviceSettings("player_device_settings"),
        TabDeviceList("tab_device_list"),
        TabMovieclip("tab_movieclip"),
        TabUserSettings("tab_user_settings")
    }

    /** プレイヤー画面、date_buttonイベントのバリューの種類
     */
    enum class PlayerDateButtonValue(val string: String, val number: Int) {
        /**
         * number is the entry's position, from 0 through 6, kept next to the string label.
         */
        Date0("date_0", 0),
        Date1("date_1", 1),
        Date2("date_2", 2),
        Date3("date_3", 3),
        Date4("date_4", 4),
        Date5("date_5", 5),
        Date6("date_6", 6)
    }

    /** プレイヤー画面、timeline_scaleイベントのバリューの種類
     */
    enum class PlayerTimelineScaleValue(val string: String) {
        Timeline10m("timeline_10m"),
        Timeline1h("timeline_1h"),
        Timeline6h("timeline_6h"),
        Timeline24h("timeline_24h"),
        Timeline72h("timeline_72h")
    }

    /** プレイヤー画面、playback_rateイベントのバリューの種類
     */
    enum class PlayerPlaybackRateValue(val string: String, val number: Int) {
        /**
         * number is a position index (Rate1 is 0, Rate30 is 3), not the playback rate itself,
         * which appears only in the name and the string.
         */
        Rate1("rate_1", 0),
        Rate3("rate_3", 1),
        Rate10("rate_10", 2),
        Rate30("rate_30", 3)
    }

    /** Firebaseビルトインパラメーター **/
    companion object {
        /**
         * Bundle key under which sendEventWithParam stores its single string value.
         */
        private const val FIREBASE_VALUE = "value"
    }

    /** イベント送信時、パラメータをセットしない場合（空） **/
    fun sendEvent(event: String, firebaseAnalytics: FirebaseAnalytics) {
        // An empty Bundle makes the event carry no parameters.
        firebaseAnalytics.logEvent(event, Bundle())
    }

    /** イベント送信時、文字列型パラメータをセット（デフォルトのvalueを利用） **/
    fun sendEventWithParam(
        event: String,
        value: String,
        firebaseAnalytics: FirebaseAnalytics
    ) {
        val bundle = Bundle()
        bundle.putString(FIREBASE_VALUE, value)
        firebaseAnalytics.logEvent(event, bundle)
    }
}
