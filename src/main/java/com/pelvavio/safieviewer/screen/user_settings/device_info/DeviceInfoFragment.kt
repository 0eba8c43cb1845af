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
import app.deviceinfo.fetchDeviceStatsCoroutine
import com.primeapp.cloudcamera.R
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows device statistics and reacts to invalid-token and error events from its view model.
 */
class DeviceInfoFragment : Fragment() {

	// View model resolved lazily for this fragment
	private val viewModel: DeviceInfoViewModel by viewModel()
	lateinit var binding: FragmentDeviceInfoBinding

	companion object {
		val TAG: String = DeviceInfoFragment::class.java.simpleName
	}

	/**
	 * The fetch starts on every creation of this fragment, even when the view model already holds
	 * results.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Load the device info in the view model's scope
		viewModel.scope.launch { fetchDeviceStatsCoroutine(viewModel) }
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

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Sets the toolbar title each time this fragment resumes, only when its host is an AppCompatActivity.
	 */
	override fun onResume() {
		super.onResume()

		(activity as? AppCompatActivity)?.apply {
			supportActionBar?.apply {
				show()
				setTitle(R.string.user_setting_device_info)
			}
		}
	}

	/**
	 * Observers are bound to viewLifecycleOwner, so they are removed with this view and added again for a new
	 * one.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.statsLiveData.observe(viewLifecycleOwner, DeviceCountObserver(this))
		viewModel.resultLiveData.observe(viewLifecycleOwner, DeviceTypefaceObserver(this))
		viewModel.invalidTokenEvent.observe(viewLifecycleOwner, DeviceInvalidTokenObserver(this))
		viewModel.errorLiveData.observe(viewLifecycleOwner, DeviceErrorDialogObserver(this))
	}

}
