/*
 * Shows a snapshot from one device and lets the user refresh or save it. Arguments give the device
 * id, the name and a time, and the first view creation fetches the snapshot for that time. Three
 * observers on the capture view model react to the bitmap, the save result and an expired token.
 * Saving needs write access to external storage: the click listener checks it, and the permission
 * and settings callbacks here resume the save once access is granted. Refreshes use the current
 * time from a CameraViewModel shared with the parent fragment.
 */
package com.pelvavio.safieviewer.screen.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DeviceListItemBinding as FragmentCameraCaptureBinding
import app.camera.async.CameraViewModel
import app.camera.async.CaptureViewModel
import app.camera.async.DownloadResultObserver
import app.camera.async.InvalidTokenObserver
import app.camera.async.SnapshotObserver
import app.camera.async.saveSnapshot
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class CameraCaptureFragment : Fragment() {
    private val cameraViewModel by viewModel<CaptureViewModel>()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val analyticsManager: AnalyticsManager = AnalyticsManager()
    internal lateinit var binding: FragmentCameraCaptureBinding
    internal lateinit var deviceId: String
    /**
     * Scoped to the parent fragment so this screen reads the same state as its host;
     * requireParentFragment throws if this fragment is not nested.
     */
    internal val deviceViewModel by sharedViewModel<CameraViewModel>(from = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the id empty rather than null, so later fetches still receive
        // a string.
        deviceId = arguments?.getString(ARG_DEVICE_ID, "") ?: ""
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraCaptureBinding.inflate(inflater, container, false)
        binding.primaryButton.setOnClickListener(CameraCaptureClickListener(0, this))
        binding.secondaryButton.setOnClickListener(CameraCaptureClickListener(1, this))
        binding.menuButton.setOnClickListener(CameraCaptureClickListener(2, this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are bound to the view lifecycle, so they detach with the view and are not
        // registered twice when the view is recreated.
        getCaptureViewModel().snapshotBitmap.observe(viewLifecycleOwner, SnapshotObserver(this))
        getCaptureViewModel().saveResult.observe(viewLifecycleOwner, DownloadResultObserver(this))
        getCaptureViewModel().tokenExpired.observe(viewLifecycleOwner, InvalidTokenObserver(this))
        // After restoration the view model already holds the snapshot, so only a fresh start
        // fetches; args.getLong yields 0 when ARG_NOW is absent.
        if (savedInstanceState == null) {
            arguments?.let { args ->
                getCaptureViewModel().fetchSnapshot(deviceId, args.getLong(ARG_NOW))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK from the settings dialog asks again; a cancel abandons the save.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_SNAPSHOT_SAVE_EXTERNAL_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_SNAPSHOT_SAVE_EXTERNAL_STORAGE) return
        // One granted entry is enough to save, because only a single permission is requested with
        // this code.
        if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            saveScreenCapture()
        }
    }

    internal fun saveScreenCapture() {
        // Saves under the public DCIM directory; a null directory ends the save with no feedback
        // here.
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) ?: return
        val deviceName = arguments?.getString(ARG_DEVICE_NAME) ?: ""
        // With no attached context nothing is saved and no event is logged. Otherwise the save
        // runs in the view model's scope, and the analytics event is sent right after the launch,
        // not after the save finishes.
        context?.let { ctx ->
            getCaptureViewModel().run { scope.launch { saveSnapshot(root, deviceName, ctx) } }
            // Firebase Analytics logging: take screen capture
            analyticsManager.sendEvent(AnalyticsManager.Event.SaveScreenCapture.string, firebaseAnalytics)
        }
    }

    internal fun getCaptureViewModel(): CaptureViewModel = cameraViewModel

    companion object {
        val TAG = CameraCaptureFragment::class.simpleName
        const val ARG_DEVICE_ID = "device_id"
        const val ARG_DEVICE_NAME = "device_name"
        const val ARG_NOW = "now"
        /**
         * The two request codes must differ so onActivityResult and onRequestPermissionsResult can
         * tell the flows apart.
         */
        const val REQUEST_SNAPSHOT_SAVE_EXTERNAL_STORAGE = 132
        // for configuring permissions in settings
        const val REQUEST_SETTING = 133
    }
}
