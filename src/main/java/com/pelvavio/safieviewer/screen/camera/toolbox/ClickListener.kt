/*
 * Dispatches panel clicks by the integer action code given at construction. Each branch changes
 * state on the given CameraControllerFragment or its view models, and most also log an analytics
 * event. A code with no branch does nothing.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager

class ClickListener(val action: Int, val fragment: CameraControllerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> fragment.parentFragmentManager.popBackStack()
            1 -> fragment.playerViewModel.isEventLoading.value = true
            2 -> fragment.run {
                // updatePlayButton flips isPlaying first, so firstLoad and the analytics event
                // below both reflect the new state; play is logged when it becomes true.
                CameraControllerFragment.updatePlayButton(this, !isPlaying)
                playerViewModel.firstLoad.postValue(isPlaying)

                if (isPlaying) {
                    mAnalyticsManager.sendEvent(AnalyticsManager.Event.PlayerPlay.string, firebaseAnalytics)
                } else {
                    mAnalyticsManager.sendEvent(AnalyticsManager.Event.PlayerPause.string, firebaseAnalytics)
                }
            }
            3 -> fragment.playerViewModel.setSelectedIndex(-15000)
            4 -> fragment.playerViewModel.setSelectedIndex(15000)
            5 -> fragment.run {
                playerViewModel.loadingThumbnails.postValue(false)
                mAnalyticsManager.sendEvent(AnalyticsManager.Event.PlayerPrevEvent.string, firebaseAnalytics)
            }
            6 -> fragment.run {
                playerViewModel.loadingThumbnails.postValue(true)
                mAnalyticsManager.sendEvent(AnalyticsManager.Event.PlayerNextEvent.string, firebaseAnalytics)
            }
            7 -> fragment.run {
                playerViewModel.ensureLiveStream()
                mAnalyticsManager.sendEvent(AnalyticsManager.Event.PlayerLive.string, firebaseAnalytics)
            }
            8 -> fragment.run {
                // Advances to the next rate and wraps after the last, e.g. index 3 (rate 30) goes
                // back to 0 (rate 1).
                val index = playbackRateIndex + 1
                setPlaybackRate(if (index >= CameraControllerFragment.PLAYBACK_RATES.size) 0 else index)

                val event = AnalyticsManager.Event.PlayerPlaybackRate.string
                // Reads playbackRateIndex after setPlaybackRate has updated it, so the logged
                // entry matches the new rate.
                AnalyticsManager.PlayerPlaybackRateValue.values().first { it.number == playbackRateIndex }.string.let { param ->
                    mAnalyticsManager.sendEventWithParam(event, param, firebaseAnalytics)
                }
            }
            9 -> fragment.run {
                mAnalyticsManager.sendEvent(AnalyticsManager.Event.PlayerCalendarButton.string, firebaseAnalytics)
                // The calendar opens only when allDays holds a value.
                deviceViewModel.allDays.value?.let {
                    CameraCalendarFragment.show(fragment, 181, R.id.calendarContainer, it, -1)
                }
            }
        }
    }
}
