/*
 * Shows the network settings for one camera as a child of the camera discovery screen, and
 * collects how the camera should connect: over Wi-Fi or directly, with dynamic or static
 * addressing. Setting rows open dialogs through ActionClickListener. Their results arrive in
 * onActivityResult, which stores them in the public fields, reveals the matching group and enables
 * connect once the required fields are filled. ToggleSelectionListener switches the groups, and
 * the connect press reads the fields and calls the view model shared with the parent. Some request
 * codes end the screen by popping it and passing the parent's request code back to it.
 */
package com.pelvavio.safieviewer.screen.setup_camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.NetworkSettingsBinding as FragmentCameraSetupConnectionBinding
import app.ui.binding.TextRowBaseBinding
import app.ui.binding.ToggleGroupBaseBinding
import app.ui.binding.TwoTextRowBinding
import app.setup.connection.CameraSetupViewModel
import app.setup.connection.MacAddressObserver
import app.setup.connection.ScanStateObserver2
import app.setup.connection.StopIntervalCountCoroutine
import app.setup.connection.WiFiApListObserver
import ui.wifi.WifiApAdapter
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraSetupConnectionFragment : Fragment()
{
    companion object
    {
        val TAG = CameraSetupConnectionFragment::class.simpleName

        /**
         * Shows the network settings of the chosen camera over the camera list of the discovery
         * screen, as its child; Back returns to the list.
         */
        fun show(parent: Fragment, lanAvailable: Boolean, deviceName: String) {
            // device_name becomes the screen title, and lan_available decides whether the first
            // toggle group is enabled in onCreateView.
            val fragment = CameraSetupConnectionFragment().apply {
                arguments = Bundle().apply {
                    putString("device_name", deviceName)
                    putBoolean("lan_available", lanAvailable)
                }
                // The parent's request code: the results handed on to it (registered, or an error
                // confirmed) close the registration screen.
                setTargetFragment(null, CameraDiscoveryFragment.REQUEST_SETTING)
            }
            // Added through the parent's child manager, so parentFragment and
            // parentFragmentManager refer to the discovery screen while this fragment lives.
            parent.childFragmentManager.beginTransaction()
                .add(R.id.layoutSetupConnection, fragment, TAG)
                .addToBackStack(TAG)
                .commit()
        }
    }


    /**
     * The view model is owned by the parent fragment, so this screen and the parent share one
     * instance; the !! throws if this fragment has no parent.
     */
    val viewModel : CameraSetupViewModel by viewModel(from = { parentFragment!! })
    lateinit var binding : FragmentCameraSetupConnectionBinding
    lateinit var adapter : WifiApAdapter

    /**
     * Values entered on this screen. Each stays null until a dialog result sets it, or for ssid a
     * tap in the Wi-Fi list; ActionClickListener applies !! only after the filled checks below
     * pass.
     */
    var ssid : String? = null
    var password : String? = null
    var ipAddress : String? = null
    var subnetMask : String? = null
    var gateway : String? = null
    var dns : String? = null
    var secondaryDns : String? = null

    /**
     * Empty counts as missing, so an SSID with an empty password is not filled.
     */
    fun isWifiFilled() = !ssid.isNullOrEmpty() && !password.isNullOrEmpty()

    /**
     * secondaryDns is not required.
     */
    fun isStaticIpFilled() = !ipAddress.isNullOrEmpty() && !subnetMask.isNullOrEmpty() && !gateway.isNullOrEmpty() && !dns.isNullOrEmpty()

    // The camera list lies in the parent fragment's view, which is there before this fragment's own
    private fun findCameraListView() : View?
    {
        return parentFragment?.view?.findViewById(R.id.layoutCameraList)
    }

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called at all.
        setHasOptionsMenu(true)

        // The adapter is created only when a context is present, and onCreateView attaches it; the
        // lambda receives the SSID tapped in the list.
        context?.let { ctx -> adapter = WifiApAdapter(ctx) {

            // Once the connect press has shown the progress view, list taps no longer change ssid.
            if (binding.progressSetUpConnection.visibility != View.VISIBLE)
            {
                ssid = it
                binding.wifiSsid.secondaryText = ssid
            }
        } }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View
    {
        binding = FragmentCameraSetupConnectionBinding.inflate(inflater, container, false)
        binding.title = arguments?.getString("device_name")
        binding.wifiAccessPoints.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.wifiAccessPoints.adapter = adapter



        // The initial check happens before the listener is added two lines below, so it does not
        // fire ToggleSelectionListener, and both groups keep their layout visibility.
        binding.swNetwork.toggleFirst.isChecked = true
        // The group is enabled only when lan_available was passed as true; if the argument is
        // missing it stays disabled.
        binding.swNetwork.innerGroup.isEnabled = arguments?.getBoolean("lan_available") ?: false
        binding.swNetwork.innerGroup.addOnButtonCheckedListener(ToggleSelectionListener(0, this))
        // Indexes 1 to 7 choose the dialog ActionClickListener opens. setOnClickListener makes
        // each row clickable, which is why setNetworkControlsEnabled(false) must run after these
        // calls.
        binding.wifiSsid.layoutPrefText.setOnClickListener(ActionClickListener(1, this))
        binding.wifiPassword.layoutPrefText.setOnClickListener(ActionClickListener(2, this))
        binding.ipAddress.layoutPrefText.setOnClickListener(ActionClickListener(3, this))
        binding.subnetMask.layoutPrefText.setOnClickListener(ActionClickListener(4, this))
        binding.gateway.layoutPrefText.setOnClickListener(ActionClickListener(5, this))
        binding.dns.layoutPrefText.setOnClickListener(ActionClickListener(6, this))
        binding.dns2.layoutPrefText.setOnClickListener(ActionClickListener(7, this))

        // Hides the password as it is typed in the row's edit field.
        binding.wifiPassword.edtValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.swWifiProtocol.toggleFirst.isChecked = true
        binding.swWifiProtocol.innerGroup.addOnButtonCheckedListener(ToggleSelectionListener(1, this))
        binding.btnConnectToServer.setOnClickListener(ActionClickListener(0, this))
        // Connect starts disabled; onActivityResult or ToggleSelectionListener enable it.
        binding.btnConnectToServer.isEnabled = false

        // The camera list is hidden while this screen builds its view and shown again when its
        // view is destroyed, so it stays hidden while this screen is shown.
        findCameraListView()?.visibility = View.GONE
        // All toggles and rows start disabled; this file never passes true.
        setNetworkControlsEnabled(false)
        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, so the list is hidden again when the screen comes back to the
        // foreground.
        findCameraListView()?.visibility = View.GONE
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.ble_setup_network)
    }

    override fun onDestroyView()
    {
        // Restores the list and the discovery title when this view is torn down, for example on
        // Back.
        findCameraListView()?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.ble_setup_search_camera)
        super.onDestroyView()
    }

    /**
     * Shows the action bar with this screen's title; no menu items are inflated here.
     */
    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater)
    {
        (activity as? AppCompatActivity)?.supportActionBar?.apply { show(); setTitle(R.string.ble_setup_network) }
    }

    override fun onOptionsItemSelected(item : MenuItem) =
            when (item.itemId)
            {
                // Opens the help URL from resources with an app that handles ACTION_VIEW. Any
                // other item returns false, so other handlers can take it.
                R.id.menu_help ->
                {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help_page))))
                    true
                }
                else           ->
                    false
            }

    override fun onStart()
    {
        super.onStart()
        // Runs each time the fragment starts, for example when coming back from the help page.
        StopIntervalCountCoroutine(viewModel).stopIntervalCount()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        // Observing with viewLifecycleOwner stops the observers along with the view, and keeps
        // them from stacking up when the view is rebuilt.
        viewModel.scanState.observe(viewLifecycleOwner, ScanStateObserver2(this))
        viewModel.wiFiApList.observe(viewLifecycleOwner, WiFiApListObserver(this))
        viewModel.macAddressList.observe(viewLifecycleOwner, MacAddressObserver(this))
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?)
    {
        // Results other than RESULT_OK are ignored, so cancelling a dialog keeps the old value.
        if (resultCode == Activity.RESULT_OK)
        {
            when (requestCode)
            {
                // Example: an SSID result arrives while the password is already set. The SSID is
                // shown, the Wi-Fi group is revealed and connect is enabled; if the password were
                // still null, the button would stay as it was.
                621 ->
                {
                    ssid = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.wifiSsid.secondaryText = ssid
                    binding.groupWifi.visibility = View.VISIBLE
                    if (isWifiFilled())
                        binding.btnConnectToServer.isEnabled = true
                }
                622 ->
                {
                    password = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.wifiPassword.secondaryText = password
                    binding.groupWifi.visibility = View.VISIBLE
                    if (isWifiFilled())
                        binding.btnConnectToServer.isEnabled = true
                }
                // The four static fields work alike. Entering a subnet mask enables connect only
                // when the IP address, gateway and primary DNS are also non-empty.
                623 ->
                {
                    ipAddress = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.ipAddress.firstText = ipAddress
                    binding.groupStaticIp.visibility = View.VISIBLE
                    if (isStaticIpFilled())
                        binding.btnConnectToServer.isEnabled = true
                }
                624 ->
                {
                    subnetMask = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.subnetMask.firstText = subnetMask
                    binding.groupStaticIp.visibility = View.VISIBLE
                    if (isStaticIpFilled())
                        binding.btnConnectToServer.isEnabled = true
                }
                625 ->
                {
                    gateway = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.gateway.firstText = gateway
                    binding.groupStaticIp.visibility = View.VISIBLE
                    if (isStaticIpFilled())
                        binding.btnConnectToServer.isEnabled = true
                }
                626 ->
                {
                    dns = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.dns.firstText = dns
                    binding.groupStaticIp.visibility = View.VISIBLE
                    if (isStaticIpFilled())
                        binding.btnConnectToServer.isEnabled = true
                }
                627 ->
                {
                    // Secondary DNS is optional, so it neither reveals the group nor changes the
                    // button.
                    secondaryDns = data?.getStringExtra(Intent.EXTRA_TEXT)
                    binding.dns2.firstText = secondaryDns
                }


                699, 700, 695, 696 ->
                {
                    // popBackStack only schedules the pop, so parentFragment is still set on the
                    // next line. That line hands the parent the request code set in show.
                    parentFragmentManager.popBackStack()
                    parentFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                }

                601 ->
                {
                    // Handled the same way as the codes above.
                    parentFragmentManager.popBackStack()
                    parentFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                }
            }
        }
    }


    fun setNetworkControlsEnabled(enabled : Boolean)
    {
        binding.swNetwork.toggleFirst.isEnabled = enabled
        binding.swNetwork.toggleLast.isEnabled = enabled
        binding.swWifiProtocol.toggleFirst.isEnabled = enabled
        binding.swWifiProtocol.toggleLast.isEnabled = enabled

        binding.wifiSsid.layoutPrefText.isClickable = enabled
        binding.wifiPassword.layoutPrefText.isClickable = enabled
        binding.ipAddress.layoutPrefText.isClickable = enabled
        binding.subnetMask.layoutPrefText.isClickable = enabled
        binding.gateway.layoutPrefText.isClickable = enabled
        binding.dns.layoutPrefText.isClickable = enabled
        binding.dns2.layoutPrefText.isClickable = enabled
    }
}
