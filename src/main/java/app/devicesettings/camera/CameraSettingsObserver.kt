/*
 * Copies each emitted DeviceCamera value onto the rows of DeviceSettingsCameraFragment's settings
 * screen. For most settings it reads a capability flag. When the flag is true it sets the row's
 * switch, toggle group, button text or seek bar from the matching value; when it is false it hides
 * the row. The value is stored on the fragment first, and only after every row is set are the
 * fragment's settingRows shown and isLoaded set. Nullable flags are unwrapped with !!, so a null
 * flag throws partway through, and the rows stay hidden and isLoaded stays unchanged.
 */
package app.devicesettings.camera

import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.Switch
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButtonToggleGroup
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.DeviceCamera
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment

/**
 * Declared generic to satisfy Observer<T>, but onChanged treats every value as a DeviceCamera. It
 * should only be attached to a source of DeviceCamera values. It writes straight into the
 * fragment's view binding, so it must only receive values while that binding exists.
 */
class CameraSettingsObserver<T>(val fragment: DeviceSettingsCameraFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Unchecked cast: a value of any other type throws ClassCastException here, before the
        // fragment or any view is touched.
        val deviceCamera = value as DeviceCamera

        // The fragment's copy is replaced before the views are updated, so it reflects the newest
        // value even if a later !! throws.
        fragment.deviceCamera = deviceCamera

        // Pattern repeated below: the Enabled flag decides whether the row is shown, and the
        // paired value sets its state. Here both are unwrapped with !!, so a null isStreaming
        // throws whenever streaming is enabled.
        if (deviceCamera.streamingEnabled!!) {
            fragment.binding.deviceCamera.root
                .findViewById<Switch>(R.id.inner_switch)
                .setChecked(deviceCamera.isStreaming!!)
        } else {
            fragment.binding.deviceCamera.root
                .visibility = View.GONE
        }

        if (deviceCamera.lightOnEnabled!!) {
            fragment.binding.statusLight.root
                .findViewById<Switch>(R.id.inner_switch)
                .setChecked(deviceCamera.isLightOn!!)
        } else {
            fragment.binding.statusLight.root
                .visibility = View.GONE
        }

        if (deviceCamera.micOnEnabled!!) {
            fragment.binding.deviceMic.root
                .findViewById<Switch>(R.id.inner_switch)
                .setChecked(deviceCamera.isMicOn!!)
        } else {
            fragment.binding.deviceMic.root
                .visibility = View.GONE
        }

        // Only the exact string "hls" selects the first toggle; any other string, including null,
        // selects the last one.
        when (deviceCamera.streamingMode) {
            "hls" -> {
                fragment.binding.liveStreamingMode.root
                    .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                    .check(R.id.toggle_first)
            }
            else -> {
                fragment.binding.liveStreamingMode.root
                    .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                    .check(R.id.toggle_last)
            }
        }

        // Night vision modes 0, 1 and 2 map to the first, second and last toggles. Any other
        // number leaves the group's current selection untouched while the row stays visible.
        if (deviceCamera.nightvisionModeEnabled!!) {
            when (deviceCamera.nightvisionMode) {
                0 -> {
                    fragment.binding.nightVisionMode.root
                        .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                        .check(R.id.toggle_first)
                }
                1 -> {
                    fragment.binding.nightVisionMode.root
                        .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                        .check(R.id.toggle_second)
                }
                2 -> {
                    fragment.binding.nightVisionMode.root
                        .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                        .check(R.id.toggle_last)
                }
            }
        } else {
            fragment.binding.nightVisionMode.root
                .visibility = View.GONE
        }

        if (deviceCamera.wdrEnabled!!) {
            fragment.binding.wideDynamicRange.root
                .findViewById<Switch>(R.id.inner_switch)
                .setChecked(deviceCamera.wdr!!)
        } else {
            fragment.binding.wideDynamicRange.root
                .visibility = View.GONE
        }

        // ---------------------------------------- Image rotate ---------------------------------------------------

        when (deviceCamera.rotateMode) {
            // rotateMode 0 uses the two-option reverse row with rotations 0 and 180, and hides the
            // 90-degree row. For example, rotation 180 checks toggle_last on imageRotateReverse.
            // Other rotations leave that group unchanged.
            0 -> {
                when (deviceCamera.rotation) {
                    0 -> {
                        fragment.binding.imageRotateReverse.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_first)
                    }
                    180 -> {
                        fragment.binding.imageRotateReverse.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_last)
                    }
                }
                fragment.binding.imageRotate90Degree.root
                    .visibility = View.GONE
            }
            // rotateMode 1 uses the four-option row: 0, 90, 180 and 270 map to the first, second,
            // third and last toggles. For example, 270 checks toggle_last, and the reverse row is
            // hidden.
            1 -> {
                when (deviceCamera.rotation) {
                    0 -> {
                        fragment.binding.imageRotate90Degree.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_first)
                    }
                    90 -> {
                        fragment.binding.imageRotate90Degree.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_second)
                    }
                    180 -> {
                        fragment.binding.imageRotate90Degree.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_third)
                    }
                    270 -> {
                        fragment.binding.imageRotate90Degree.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_last)
                    }
                }
                fragment.binding.imageRotateReverse.root
                    .visibility = View.GONE
            }
            else -> {
                fragment.binding.imageRotate90Degree.root
                    .visibility = View.GONE
                fragment.binding.imageRotateReverse.root
                    .visibility = View.GONE
            }
        }

        // ---------------------------------------- Dewarp mode ----------------------------------------------------

        if (deviceCamera.dewarpEnabled!!) {
            // Each known mode string picks a localized label for the row's button. An unrecognized
            // or null mode leaves the button's existing text while the row stays visible.
            when (deviceCamera.dewarpMode) {
                "panorama" -> {
                    fragment.binding.dewarpMode.root
                        .findViewById<Button>(R.id.inner_button)
                        .setText(fragment.getString(R.string.camera_setting_dewarp_panorama))
                }
                "double_panorama" -> {
                    fragment.binding.dewarpMode.root
                        .findViewById<Button>(R.id.inner_button)
                        .setText(fragment.getString(R.string.camera_setting_dewarp_doublePanorama))
                }
                "fisheye" -> {
                    fragment.binding.dewarpMode.root
                        .findViewById<Button>(R.id.inner_button)
                        .setText(fragment.getString(R.string.camera_setting_dewarp_fisheye))
                }
                "quad_view" -> {
                    fragment.binding.dewarpMode.root
                        .findViewById<Button>(R.id.inner_button)
                        .setText(fragment.getString(R.string.camera_setting_dewarp_quadView))
                }
                "ptz" -> {
                    fragment.binding.dewarpMode.root
                        .findViewById<Button>(R.id.inner_button)
                        .setText(fragment.getString(R.string.camera_setting_dewarp_ptz))
                }
            }
        } else {
            fragment.binding.dewarpMode.root
                .visibility = View.GONE
        }

        // When volume is enabled but speakerVolume is null, the row stays visible and the seek bar
        // keeps whatever progress it already had.
        if (deviceCamera.volumeEnabled!!) {
            deviceCamera.speakerVolume?.let {
                // The value is converted with toInt because SeekBar progress is an Int.
                val volume = it.toInt()
                fragment.binding.speakerLevel.root
                    .findViewById<SeekBar>(R.id.inner_seekbar)
                    .setProgress(volume)
            }
        } else {
            fragment.binding.speakerLevel.root
                    .visibility = View.GONE
        }

        // Same handling as the speaker level: the row is hidden only by the flag, and a null
        // micVolume leaves the seek bar unchanged.
        if (deviceCamera.micVolumeEnabled!!) {
            deviceCamera.micVolume?.let {
                val volume = it.toInt()
                fragment.binding.micLevel.root
                    .findViewById<SeekBar>(R.id.inner_seekbar)
                    .setProgress(volume)
            }
        } else {
            fragment.binding.micLevel.root
                .visibility = View.GONE
        }

        // From here on the values are nullable and applied with let, so a null value leaves the
        // control as it was instead of throwing. Only the Enabled flags still use !!.
        if (deviceCamera.dateTimeEnabled!!) {
            deviceCamera.dateTime?.let {
                fragment.binding.timeDisplay.root
                    .findViewById<Switch>(R.id.inner_switch)
                    .setChecked(it)
            }
        } else {
            fragment.binding.timeDisplay.root
                .visibility = View.GONE
        }

        if (deviceCamera.motionEnabled!!) {
            deviceCamera.isDetectMotion?.let {
                fragment.binding.motionDetection.root
                    .findViewById<Switch>(R.id.inner_switch)
                    .setChecked(it)
            }
        } else {
            fragment.binding.motionDetection.root
                    .visibility = View.GONE
        }

        if (deviceCamera.sensitivityEnabled!!) {
            deviceCamera.motionSensitivity?.let {
                // Sensitivity strings "low", "middle" and "high" select the first, second and last
                // toggles. Other strings select nothing new.
                when (it) {
                    "low" -> {
                        fragment.binding.sensitivity.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_first)
                    }
                    "middle" -> {
                        fragment.binding.sensitivity.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_second)
                    }
                    "high" -> {
                        fragment.binding.sensitivity.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_last)
                    }
                }
            }
        } else {
            fragment.binding.sensitivity.root
                .visibility = View.GONE
        }

        if (deviceCamera.pirSensorEnabled!!) {
            deviceCamera.pirSensor?.let {
                fragment.binding.humanSensor.root
                    .findViewById<Switch>(R.id.inner_switch)
                    .setChecked(it)
            }
        } else {
            fragment.binding.humanSensor.root
                .visibility = View.GONE
        }

        if (deviceCamera.detectSoundEnabled!!) {
            deviceCamera.isDetectSound?.let {
                fragment.binding.soundDetection.root
                    .findViewById<Switch>(R.id.inner_switch)
                    .setChecked(it)
            }
        } else {
            fragment.binding.soundDetection.root
                .visibility = View.GONE
        }

        // Connection detection has no Enabled flag here, so this method never hides its row. It
        // only sets the switch when a value is present.
        deviceCamera.isDetectConnection?.let {
            fragment.binding.connectDetection.root
                .findViewById<Switch>(R.id.inner_switch)
                .setChecked(it)
        }


        // The crop row is hidden on every call, whatever isDetailedSettingEnabled or isCropEnabled
        // hold.
        fragment.binding.shootingRangeCrop.root
            .visibility = View.GONE

        // When detailed settings are off, the three detailed rows are hidden and isCropEnabled and
        // isAutofocusEnabled are never read, so their being null cannot throw on this path.
        if (!deviceCamera.isDetailedSettingEnabled!!) {
            fragment.binding.powerFrequency.root
                .visibility = View.GONE
            fragment.binding.preventFlicker.root
                .visibility = View.GONE
            fragment.binding.autofocus.root
                .visibility = View.GONE
        } else {
            if (!deviceCamera.isCropEnabled!!) {
                fragment.binding.shootingRangeCrop.root
                    .visibility = View.GONE
            }

            // The flicker mode arrives as a string: "50" checks the first toggle and "60" the
            // last. Another non-null string keeps the row visible with its previous selection, and
            // null hides the row.
            if (deviceCamera.flickerMode != null) {
                when (deviceCamera.flickerMode) {
                    "50" -> {
                        fragment.binding.powerFrequency.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_first)
                    }
                    "60" -> {
                        fragment.binding.powerFrequency.root
                            .findViewById<MaterialButtonToggleGroup>(R.id.inner_group)
                            .check(R.id.toggle_last)
                    }
                }
            } else {
                fragment.binding.powerFrequency.root
                    .visibility = View.GONE
            }

            // aeShutterMin is used directly as the on/off state of the prevent-flicker switch, and
            // the row is hidden when it is absent.
            if (deviceCamera.aeShutterMin != null) {
                fragment.binding.preventFlicker.root
                    .findViewById<Switch>(R.id.inner_switch)
                    .setChecked(deviceCamera.aeShutterMin!!)
            } else {
                fragment.binding.preventFlicker.root
                    .visibility = View.GONE
            }

            // Only hides autofocus; when the flag is true nothing here sets the autofocus
            // control's state.
            if (!deviceCamera.isAutofocusEnabled!!) {
                fragment.binding.autofocus.root
                    .visibility = View.GONE
            }
        }

        if (!deviceCamera.isDeleteMediaEnabled!!) {
            fragment.binding.deleteRecord.root
                .visibility = View.GONE
        }

        if (!deviceCamera.isCameraDiagnoseEnabled!!) {
            fragment.binding.cameraDiagnose.root
                .visibility = View.GONE
        }

        // Unlike the other flags, this one disables the detection controls but leaves them
        // visible. It reaches them through the binding's innerSwitch and innerGroup fields instead
        // of findViewById. The values set above stay displayed.
        if (!deviceCamera.isEventDetectionEnabled!!) {
            fragment.binding.motionDetection.innerSwitch.isEnabled = false
            fragment.binding.sensitivity.innerGroup.isEnabled = false
            fragment.binding.humanSensor.innerSwitch.isEnabled = false
            fragment.binding.soundDetection.innerSwitch.isEnabled = false
            fragment.binding.connectDetection.innerSwitch.isEnabled = false
        }

        // Voice calling hides both its category header and its receive row together.
        if (!deviceCamera.isVoiceCallEnabled!!) {
            fragment.binding.voiceCallCategory.root
                .visibility = View.GONE
            fragment.binding.voiceCallReceive.root
                .visibility = View.GONE
        }

        // Runs only if no earlier !! or cast threw. The rows are revealed after all of them are
        // configured, so intermediate states are not shown. settingRows is nullable on the
        // fragment, so a null container is skipped.
        fragment.settingRows?.visibility = View.VISIBLE
        // Set last, so isLoaded becomes true only after at least one full pass has completed.
        fragment.isLoaded = true
    }
}
