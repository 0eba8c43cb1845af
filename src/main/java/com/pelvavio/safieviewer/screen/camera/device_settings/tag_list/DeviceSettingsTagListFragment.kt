/*
 * Shows one camera's tags in two lists: the user's own tags in a TagListAdapter with delete icons
 * and private/public toggles, and shared tags in a read-only TextListAdapter. The device comes
 * from the fragment arguments under "device". onViewCreated builds the adapters and wires the add
 * button. It also observes six view model streams through observer classes that each receive this
 * fragment, then asks the view model to fetch the device. Deletes start from a confirm dialog and
 * adds come back from the name dialog through onActivityResult; both run in the view model's
 * scope.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.tag_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.camera.tags.DeviceSettingsTagListViewModel
import app.camera.tags.DeviceTagsObserver
import app.camera.tags.InvalidTokenObserver
import app.camera.tags.TagDeleteObserver
import app.camera.tags.TagErrorObserver
import app.camera.tags.TagOwnerLimitObserver
import app.camera.tags.TagToggleObserver
import app.camera.tags.createDeviceTag
import app.camera.tags.deleteDeviceTag
import app.devicesettings.taglist.adapter.TagListAdapter
import app.devicesettings.taglist.adapter.TextListAdapter
import app.repository.AppPreferences
import app.ui.binding.TagListBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.common.EditTextPreferenceDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tags of one camera: the user's own tags, which can be added (at most 8), deleted and switched
 * between private and public, and the tags shared with the user, shown read-only.
 */
class DeviceSettingsTagListFragment : Fragment() {

    companion object {
        /**
         * The fragment manager lookup and the back stack entry both use this value, which is the
         * class's simple name.
         */
        val TAG: String = DeviceSettingsTagListFragment::class.java.simpleName

        // The request codes of the new tag name dialog and of the "deleted" dialog of
        // TagDeleteObserver.
        private const val REQUEST_TAG_NAME = 421
        /**
         * Unlike REQUEST_TAG_NAME this is not private, so code outside the class can use it;
         * onActivityResult answers it with a fresh fetch of the device.
         */
        const val REQUEST_TAG_DELETED = 423

        /**
         * Replaces the container with the tag list, on the back stack under TAG like the other
         * settings screens.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            activity.supportFragmentManager.beginTransaction().run {
                replace(containerViewId, DeviceSettingsTagListFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                // commit() only schedules the transaction, so the fragment is attached on the
                // manager's next pass, not before show returns.
                commit()
            }
        }

        /**
         * Gives code outside the class the private binding; it throws
         * UninitializedPropertyAccessException if called before onCreateView has run.
         */
        fun bindingOf(fragment: DeviceSettingsTagListFragment): TagListBinding = fragment.binding

        /**
         * Same for the private adapter, which exists only after onViewCreated.
         */
        fun tagListAdapterOf(fragment: DeviceSettingsTagListFragment): TagListAdapter = fragment.adapter
    }

    /**
     * Koin resolves this lazily on first access; all six LiveData streams observed in
     * onViewCreated come from it.
     */
    val viewModel: DeviceSettingsTagListViewModel by viewModel()
    /**
     * Because this uses = rather than by, the field holds Koin's Lazy wrapper, and the
     * AppPreferences instance is reached through preferences.value.
     */
    val preferences = inject<AppPreferences>()

    private lateinit var binding: TagListBinding
    private lateinit var adapter: TagListAdapter
    /**
     * Set in onViewCreated, so reading it earlier throws.
     */
    lateinit var adapterShared: TextListAdapter

    /**
     * Both come from the arguments in onViewCreated. When no device was passed both stay null, and
     * every server call below is skipped by its null check.
     */
    var device: Device? = null
    var deviceId: String? = null

    /**
     * Number of the user's own tags on this camera, checked against the limit of 8.
     */
    var ownerTagCount = 0

    /**
     * Name of the tag whose deletion the user has been asked to confirm.
     */
    var pendingDeleteTagId: String? = null

    /**
     * Only inflates the layout; adapters and observers are set in onViewCreated, after binding
     * exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TagListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, not once, so the bar is shown and titled again whenever this fragment
     * comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            show()
            setTitle(R.string.camera_footer_device_info_tag_attach_remove)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key gives null and the nullable cast keeps it null; a value of another
            // type would throw ClassCastException.
            device = it.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }

        // The first listener handles a tap on a row's delete icon and the second handles a tap on
        // its private/public toggle.
        adapter = TagListAdapter(requireContext(),
            object : TagListAdapter.DeleteListener {
                override fun onDelete(tagName: String, position: Int) {
                    // Recorded before the dialog shows. Cancel clears it; OK leaves it set until
                    // the REQUEST_TAG_DELETED result clears it.
                    pendingDeleteTagId = tagName
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.common_confirm)
                        .setMessage(R.string.tag_list_confirm_delete)
                        .setNegativeButton(R.string.common_cancel) { _, _ -> pendingDeleteTagId = null }
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            val id = deviceId ?: return@setPositiveButton
                            // The coroutine is tied to the view model's lifetime rather than to
                            // this view's.
                            viewModel.viewModelScope.launch { deleteDeviceTag(viewModel, id, tagName) }
                        }
                        .show()
                }
            },
            object : TagListAdapter.ToggleListener {
                // property is "private" or "public", as TagToggleClickListener sends it; nothing
                // is sent while deviceId is null.
                override fun onToggle(tagName: String, property: String) {
                    deviceId?.let { viewModel.modifyDeviceTag(it, tagName, property) }
                }
            })
        // Turned on for the own-tags list; the shared list uses a separate adapter type.
        adapter.showDeleteIcon = true
        adapterShared = TextListAdapter(requireContext())
        // firstList holds the user's own tags and secondList the shared ones.
        binding.firstList.adapter = adapter
        binding.secondList.adapter = adapterShared

        binding.actionButton.setOnClickListener {
            // With ownerTagCount at 7 the name dialog opens; at 8 or more the tap is ignored
            // without any message.
            if (ownerTagCount < 8) {
                // The typed name is expected back in onActivityResult under REQUEST_TAG_NAME, in
                // Intent.EXTRA_TEXT; the field starts empty.
                EditTextPreferenceDialogFragment.show(this, REQUEST_TAG_NAME, R.layout.dialog_text,
                    getString(R.string.tag_list_add_tag), "")
            }
        }

        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and a recreated view does not register them twice.
        viewModel.deviceLiveData.observe(viewLifecycleOwner, DeviceTagsObserver<Device?>(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, InvalidTokenObserver<Boolean>(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, TagErrorObserver<String?>(this))
        viewModel.createSuccessMessage.observe(viewLifecycleOwner, TagOwnerLimitObserver<String?>(this))
        viewModel.deleteSuccessMessage.observe(viewLifecycleOwner, TagDeleteObserver<String?>(this))
        viewModel.modifySuccessMessage.observe(viewLifecycleOwner, TagToggleObserver<String?>(this))

        // Skipped when the arguments held no device.
        deviceId?.let { viewModel.fetchDevice(it) }
    }

    /**
     * Request codes other than these two fall through the when and are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_TAG_NAME -> {
                // A new tag starts public; its toggle can switch it to private afterwards.
                val name = data?.getStringExtra(Intent.EXTRA_TEXT)
                val id = deviceId
                // Cancel, a missing or empty name, or no device each skip the create; for example,
                // OK with an empty field does nothing.
                if (resultCode == Activity.RESULT_OK && !name.isNullOrEmpty() && id != null) {
                    viewModel.viewModelScope.launch { createDeviceTag(viewModel, id, name, "public") }
                }
            }
            REQUEST_TAG_DELETED -> {
                // The deleted tag is gone from the server: the list is fetched again.
                pendingDeleteTagId = null
                // Fetched again only when a device id is known.
                deviceId?.let { viewModel.fetchDevice(it) }
            }
        }
    }
}
