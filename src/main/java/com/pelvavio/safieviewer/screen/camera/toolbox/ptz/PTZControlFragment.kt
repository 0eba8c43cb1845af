/*
 * Drives a camera's pan, tilt and zoom with three sliders and saves the current position as a
 * named preset. Releasing a slider sends all three values to the parent-scoped
 * NotificationSettingsController through changePTZ. The done button opens
 * PTZRegisterDialogFragment with this fragment as its target, and the name it returns reaches
 * onActivityResult, which calls registerPreset. Observers on ptzStatus, tokenInvalid and
 * cameraData receive this fragment. Pan and tilt pass through adjustForRotation both when they are
 * sent and when they are shown, so the sliders and the camera agree when the image is rotated.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox.ptz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.binding.SettingsPanelBaseBinding as FragmentPtzControlBinding
import app.camera.toolbox.NotificationSettingsController
import app.camera.ptz.listeners.PtzCameraObserver
import app.camera.ptz.listeners.PtzInvalidTokenObserver
import app.camera.ptz.listeners.PtzStatusObserver
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.roundToInt

class PTZControlFragment : Fragment() {

    private val viewModel: NotificationSettingsController by sharedViewModel(from = { requireParentFragment() })

    /**
     * This is assigned in onCreateView, so updatePtzControls and the listeners work only after the
     * view exists.
     */
    private lateinit var binding: FragmentPtzControlBinding


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 145 is the request code given to setTargetFragment below. Only an OK result carrying a
        // non-empty EXTRA_TEXT creates a preset.
        if (requestCode == 145 &&
            resultCode == Activity.RESULT_OK && data != null &&
            data.getStringExtra(Intent.EXTRA_TEXT)?.isNotEmpty() == true
        ) {

            val title = data.getStringExtra(Intent.EXTRA_TEXT)

            // The preset stores the current slider positions. Pan and tilt are mirrored back into
            // camera terms first, so a slider at 30 on a rotated image is saved as 70.
            viewModel.registerPreset(
                adjustForRotation(binding.sliderPan.progress.toFloat()),
                adjustForRotation(binding.sliderTilt.progress.toFloat()),
                binding.sliderZoom.progress.toFloat(),
                name = title!!
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentPtzControlBinding.inflate(inflater, container, false)

        // The same stateless listener serves both containers and keeps each one's first child as
        // wide as the container.
        binding.overlayContainer.addOnLayoutChangeListener(ChildWidthSync)
        binding.previewContainer.addOnLayoutChangeListener(ChildWidthSync)

        val seekbarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The values are sent only when a drag ends, not on every progress change, so one drag
            // makes a single changePTZ call.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.changePTZ(
                    adjustForRotation(binding.sliderPan.progress.toFloat()),
                    adjustForRotation(binding.sliderTilt.progress.toFloat()),
                    binding.sliderZoom.progress.toFloat()
                )
            }
        }

        binding.sliderZoom.setOnSeekBarChangeListener(seekbarChangeListener)
        binding.sliderTilt.setOnSeekBarChangeListener(seekbarChangeListener)
        binding.sliderPan.setOnSeekBarChangeListener(seekbarChangeListener)


        binding.doneButton.setOnClickListener {

            val presets = viewModel.presets.value
            // At most 10 presets can exist, and a null list counts as 0. With 9 saved the dialog
            // opens, and with 10 the message is shown.
            if ((presets?.size ?: 0) < 10) {
                PTZRegisterDialogFragment().also {
                    it.setTargetFragment(
                        this@PTZControlFragment,
                        145
                    )
                }.show(fragmentManager!!, PTZRegisterDialogFragment.TAG)
            } else {

                context?.let {

                    // The OK button does nothing except close the dialog.
                    AlertDialog.Builder(it)
                        .setMessage(R.string.camera_footer_home_ptz_register_canseled)
                        .setPositiveButton(R.string.common_ok) { dialog, _ ->

                        }
                        .show()
                }
            }
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Setting GONE and then VISIBLE in the same call leaves the slider visible whatever its
        // state was before.
        binding.sliderTilt.apply {
            visibility = View.GONE
            visibility = View.VISIBLE
        }

        binding.sliderZoom.apply {
            visibility = View.GONE
            visibility = View.VISIBLE
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.ptzStatus.observe(viewLifecycleOwner, PtzStatusObserver(this))
        viewModel.tokenInvalid.observe(viewLifecycleOwner, PtzInvalidTokenObserver(this))
        viewModel.cameraData.observe(viewLifecycleOwner, PtzCameraObserver(this))
    }


    /**
     * Mirrors a pan/tilt value (0..100) when the camera image is rotated by 180 degrees.
     */
    fun adjustForRotation(f: Float): Float {

        return viewModel.cameraData.value?.let {

            // Only rotateMode 0 with rotation 180 mirrors the value: 30 becomes 70, and 70 becomes
            // 30 again. Because of this the same function serves both directions. Any other
            // combination, or missing camera data, returns f unchanged.
            if (it.rotateMode == 0 && it.rotation == 180) {
                100 - f
            } else f

        } ?: f
    }


    /**
     * Shows the current PTZ status on the sliders; a slider group is hidden when its value is missing.
     */
    fun updatePtzControls() {

        // When no status has arrived yet, the sliders and groups keep their current state.
        viewModel.ptzStatus.value?.let { status ->

            val panGroup = binding.groupPan
            // A missing pan value hides the group with INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            panGroup.visibility = status.pan?.let {

                binding.sliderPan.progress = adjustForRotation(it.toFloat()).roundToInt()
                View.VISIBLE
            } ?: View.INVISIBLE

            val tiltGroup = binding.groupTilt
            tiltGroup.visibility = status.tilt?.let {

                binding.sliderTilt.progress = adjustForRotation(it.toFloat()).roundToInt()
                View.VISIBLE
            } ?: View.INVISIBLE


            val zoomGroup = binding.groupZoom
            zoomGroup.visibility = status.zoom?.let {

                // Zoom is never mirrored, matching the unmirrored zoom sent by changePTZ and
                // registerPreset.
                binding.sliderZoom.progress = it.toFloat().roundToInt()
                View.VISIBLE
            } ?: View.INVISIBLE
        }
    }


    private companion object {

        /**
         * Keeps the width of the container's first child equal to the container's width.
         */
        private val ChildWidthSync = { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            val width = right - left
            val prevWidth = oldRight - oldLeft
            if (width != prevWidth) {
                (view as FrameLayout).getChildAt(0)?.also {
                    // Assigning layoutParams requests a new layout. The width check above limits
                    // this to real width changes, so an unchanged width does not reassign them.
                    it.layoutParams?.also { lp ->
                        it.layoutParams = lp.apply {
                            this.width = width
                        }
                    }
                }
            }
        }

    }
}
