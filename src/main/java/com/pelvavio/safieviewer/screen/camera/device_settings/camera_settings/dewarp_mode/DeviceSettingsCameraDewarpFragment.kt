/*
 * Shows five checkable dewarp-mode options for one device, marks the current mode taken from the
 * arguments, and asks the view model to switch modes when the user taps a different option. The
 * binding is created in onCreateView and is used in onViewCreated to set the check mark and
 * register this fragment as the click listener for all five options. Only one option stays
 * checked, because every tap on an unchecked option first clears all five. Success, invalid-token
 * and error messages from the view model are handled by three observers tied to the view
 * lifecycle.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.dewarp_mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.binding.FilterOptionsBinding as FragmentDeviceSettingsCameraDewarpBinding
import app.devicesettings.dewarpmode.DewarpAlertObserver
import app.devicesettings.dewarpmode.DewarpInvalidTokenObserver
import app.devicesettings.dewarpmode.DewarpMessageObserver
import app.devicesettings.dewarpmode.DewarpViewModel
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @property viewModel : DewarpViewModel
 */
class DeviceSettingsCameraDewarpFragment : Fragment(), View.OnClickListener {

    companion object {
        val TAG: String = DeviceSettingsCameraDewarpFragment::class.java.simpleName
    }

    /**
     * Obtained lazily through Koin's viewModel delegate on first use.
     */
    val viewModel: DewarpViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentDeviceSettingsCameraDewarpBinding

    /**
     * Both are read from the arguments in onViewCreated and stay null when there are no arguments;
     * a null deviceId means taps change only the check marks and send no request.
     */
    internal var deviceId: String? = null
    internal var dewarpMode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDeviceSettingsCameraDewarpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        val host = activity as? AppCompatActivity
        host?.supportActionBar?.let {
            // show and setTitle run on the support action bar each time the screen starts; setTitle takes
            // the dewarp title string.
            it.show()
            it.setTitle(R.string.camera_setting_dewarp)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.arguments?.let {
            this.deviceId = it.getString("CURRENT_DEVICE_ID")
            this.dewarpMode = it.getString("CURRENT_DEWARP_MODE")

            // Matching is exact, so any other value, including null or "PTZ" in upper case, falls
            // back to checking panorama.
            when (this.dewarpMode) {
                "fisheye" -> binding.dewarpFisheye
                "panorama" -> binding.dewarpPanorama
                "ptz" -> binding.dewarpPtz
                "double_panorama" -> binding.dewarpDoublePanorama
                "quad_view" -> binding.dewarpQuadView
                else -> binding.dewarpPanorama
            }.isChecked = true
        }

        // リスナー追加
        binding.dewarpFisheye.setOnClickListener(this)
        binding.dewarpPanorama.setOnClickListener(this)
        binding.dewarpDoublePanorama.setOnClickListener(this)
        binding.dewarpQuadView.setOnClickListener(this)
        binding.dewarpPtz.setOnClickListener(this)

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, and
        // a new set is added for each new view.
        viewModel.let { vm ->
            vm.successMessageLiveData.observe(viewLifecycleOwner, DewarpAlertObserver(this))

            vm.invalidTokenLiveData.observe(viewLifecycleOwner, DewarpInvalidTokenObserver(this))
            vm.errorMessageLiveData.observe(viewLifecycleOwner, DewarpMessageObserver(this))
        }
    }

    override fun onClick(v: View?) {
        // The cast assumes only the five CheckedTextViews registered above call this method; any
        // other view would throw here.
        val checkedTextView = v as CheckedTextView
        // Tapping the option that is already checked does nothing, so the current mode is never
        // re-sent.
        if (!checkedTextView.isChecked) {
            // 全て非選択へ
            binding.let {
                it.dewarpFisheye.isChecked = false
                it.dewarpDoublePanorama.isChecked = false
                it.dewarpQuadView.isChecked = false
                it.dewarpPtz.isChecked = false
                it.dewarpPanorama.isChecked = false
            }
            checkedTextView.isChecked = true

            // The check mark moves before the request is sent and does not wait for its result;
            // the mode strings sent are the same ones matched when reading the arguments.
            when(v.id){
                R.id.dewarp_double_panorama -> deviceId?.let{viewModel.onAlterDewarpMode(it, "double_panorama")}
                R.id.dewarp_fisheye -> deviceId?.let{viewModel.onAlterDewarpMode(it, "fisheye")}
                R.id.dewarp_panorama -> deviceId?.let{viewModel.onAlterDewarpMode(it, "panorama")}
                R.id.dewarp_ptz -> deviceId?.let{viewModel.onAlterDewarpMode(it, "ptz")}
                R.id.dewarp_quad_view -> deviceId?.let{viewModel.onAlterDewarpMode(it, "quad_view")}
            }
        }
    }
}
