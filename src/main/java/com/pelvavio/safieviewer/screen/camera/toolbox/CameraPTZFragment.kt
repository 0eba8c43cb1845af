/*
 * Hosts a two-tab PTZ screen whose pages come from PtzPagerAdapter and whose tabs are labelled by
 * TabTitleConfigurator. In onViewCreated it binds the NotificationSettingsController's LiveData to
 * observers that act on this fragment, stores the device id from the "device" argument and
 * launches the device, PTZ and preset fetches on the view model's scope. onDestroyView swaps five
 * of those LiveData for new empty ones. The back button and an OK result for request 142 both
 * close the screen by popping the back stack.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ui.binding.TabPagerBinding
import app.camera.toolbox.FetchDeviceDataCoroutine
import app.camera.toolbox.FetchPTZCoroutine
import app.camera.toolbox.FetchPTZPresetCoroutine
import app.camera.toolbox.NotificationSettingsController
import app.camera.toolbox.PtzDeleteCompleteObserver
import app.camera.toolbox.PtzErrorObserver
import app.camera.toolbox.PtzHomeSetObserver
import app.camera.toolbox.PtzInvalidTokenObserver
import app.camera.toolbox.PtzRegisterCompleteObserver
import app.camera.toolbox.PtzResultObserver
import app.camera.toolbox.SetDeviceCoroutine
import app.camera.toolbox.calendar.PtzPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraPTZFragment : Fragment() {
    companion object {
        val TAG = CameraPTZFragment::class.simpleName
        /**
         * TabTitleConfigurator indexes both arrays by tab position, so each array needs an entry
         * for every pager page.
         */
        val icons = arrayOf(R.drawable.btn_ptz_green_sm, R.drawable.btn_preset_green_sm)
        val titles = arrayOf(R.string.camera_footer_home_ptz_control, R.string.camera_footer_home_ptz_preset)
    }

    private lateinit var binding: TabPagerBinding
    val viewModel: NotificationSettingsController by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Any other request code or result is ignored.
            requestCode == 142 && resultCode == Activity.RESULT_OK -> {
                fragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        binding = TabPagerBinding.inflate(inflater, container, false)

        // Swiping is turned off, so pages change only when a tab is chosen through the mediator.
        binding.pagerPtz.isUserInputEnabled = false
        binding.pagerPtz.adapter = PtzPagerAdapter(
            this@CameraPTZFragment)
        binding.homeAsUpButton.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its last value to a new observer. Fresh instances keep a recreated view
        // from reacting again to results it has already seen. tokenInvalid is not replaced.
        viewModel.homeChanged = MutableLiveData()
        viewModel.registered = MutableLiveData()
        viewModel.presetDeleted = MutableLiveData()
        viewModel.errorEvent = MutableLiveData()
        viewModel.errorMessage = MutableLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TabLayoutMediator(binding.tabLayout, binding.pagerPtz, TabTitleConfigurator).attach()

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.homeChanged.observe(viewLifecycleOwner, PtzHomeSetObserver(this@CameraPTZFragment))
        viewModel.registered.observe(viewLifecycleOwner, PtzRegisterCompleteObserver(this@CameraPTZFragment))
        viewModel.presetDeleted.observe(viewLifecycleOwner, PtzDeleteCompleteObserver(this@CameraPTZFragment))
        viewModel.errorEvent.observe(viewLifecycleOwner, PtzResultObserver(this@CameraPTZFragment))
        viewModel.errorMessage.observe(viewLifecycleOwner, PtzErrorObserver(this@CameraPTZFragment))
        viewModel.tokenInvalid.observe(
            viewLifecycleOwner, PtzInvalidTokenObserver(
                this@CameraPTZFragment
            )
        )

        // Store device from arguments and fetch data.
        viewModel.cameraId = ""
        (arguments?.getSerializable("device") as Device?)?.let {
            // SetDeviceCoroutine receives the Device itself, not just its id.
            viewModel.scope.launch { SetDeviceCoroutine(
                viewModel, it)() }
            viewModel.cameraId = it.deviceId
        }
        // The id is captured here. Without a device argument it stays "", and that empty id is
        // what FetchDeviceDataCoroutine receives.
        val deviceId = viewModel.cameraId
        viewModel.scope.launch { FetchDeviceDataCoroutine(
            viewModel, deviceId)() }
        viewModel.scope.launch { FetchPTZCoroutine(
            viewModel)() }
        viewModel.scope.launch { FetchPTZPresetCoroutine(
            viewModel)() }
    }
}
