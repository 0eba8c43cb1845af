package com.pelvavio.safieviewer.screen.user_settings.device_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FourItemBinding as FragmentDeviceInfoBinding
import app.deviceinfo.DeviceCountObserver
import app.deviceinfo.DeviceErrorDialogObserver
import app.deviceinfo.DeviceInfoViewModel
import app.deviceinfo.DeviceInvalidTokenObserver
import app.deviceinfo.DeviceTypefaceObserver
import app.deviceinfo.FetchDeviceStatsCoroutine
import com.primeapp.cloudcamera.R
import p.b.c.g

/**
 * Shows device statistics and reacts to invalid-token and error events from its view model.
 */
class DeviceInfoFragment : Fragment() {

	// View model resolved lazily for this fragment
	private val viewModel: DeviceInfoViewModel by h.a.a.c.Y0(this, DeviceInfoViewModel::class, null, null, null, k.a.a.e.b.e)
	private lateinit var binding: FragmentDeviceInfoBinding

	companion object {
		val TAG: String = DeviceInfoFragment::class.java.simpleName
	}

	/**
	 * The fetch starts on every creation of this fragment, even when the view model already holds
	 * results.
	 */
	override fun I(savedInstanceState: Bundle?) {
		super.I(savedInstanceState)

		// Load the device info in the view model's scope
		h.a.a.c.i0(viewModel.scope, null, null, FetchDeviceStatsCoroutine(
			viewModel,
			null
		), 3, null)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentDeviceInfoBinding.inflate(
			inflater,
			container,
			false
		)

		return binding.root
	}

	override fun U() {
		super.U()
	}

	/**
	 * Sets the toolbar title each time this fragment resumes, only when its host is a g.
	 */
	override fun k0() {
		super.k0()

		(j() as? g)?.apply {
			r()?.apply {
				e()
				d(R.string.user_setting_device_info)
			}
		}
	}

	/**
	 * Observers are bound to C(), so they are removed with this view and added again for a new
	 * one.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.statsLiveData.e(C(), DeviceCountObserver(this))
		viewModel.resultLiveData.e(C(), DeviceTypefaceObserver(this))
		viewModel.invalidTokenEvent.e(C(), DeviceInvalidTokenObserver(this))
		viewModel.errorLiveData.e(C(), DeviceErrorDialogObserver(this))
	}

}
