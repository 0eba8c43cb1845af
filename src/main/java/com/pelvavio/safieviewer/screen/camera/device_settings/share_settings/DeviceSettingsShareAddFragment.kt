/*
 * Lets a user with camera access share a device with another user by email, or view and edit an
 * existing share's permission switches. The arguments decide the mode: a "SHARED_USER" Share means
 * edit mode, and its absence means add mode. onViewCreated shows or hides views for the mode and
 * attaches the listeners, and onActivityCreated then fills the switches. Each switch change goes
 * through CheckedChangeHandler into the shared `permissions` list. Create, update and delete send
 * that list, joined with commas, to DeviceSettingsShareViewModel, whose LiveData the observer
 * classes watch.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.share_settings

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.Share
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.domain.model.nonDuplicatedAdd
import com.pelvavio.safieviewer.screen.MainActivity
import app.camera.sharesettings.DeviceSettingsShareViewModel
import app.camera.sharesettings.PermissionObserver
import app.camera.sharesettings.ShareAddErrorObserver
import app.camera.sharesettings.ShareAlternationObserver
import app.camera.sharesettings.ShareCreatedObserver
import app.camera.sharesettings.ShareDeletedObserver
import app.camera.sharesettings.ShareInvalidTokenObserver
import app.repository.AppPreferences
import app.ui.binding.NotificationSettingsFormBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Both handler classes read and write `permissions`, `binding`, `device` and `sharePermission` on
 * this fragment, so those members are public or reachable from the nested classes.
 */
class DeviceSettingsShareAddFragment : Fragment() {

    companion object {
        /**
         * Serves both as the fragment tag and as the back stack entry name in show.
         */
        val TAG = DeviceSettingsShareAddFragment::class.java.simpleName

        /**
         * Adds the fragment on top of frameLayoutId rather than replacing it, so the screen
         * underneath stays in place, and puts the transaction on the back stack so Back pops this
         * screen. args should carry a serialized "device" and, in edit mode only, "SHARED_USER".
         */
        fun show(activity: FragmentActivity, frameLayoutId: Int, args: Bundle) {
            val fm = activity.supportFragmentManager
            fm.beginTransaction().apply {
                val fragment = DeviceSettingsShareAddFragment()
                fragment.arguments = args
                add(frameLayoutId, fragment, TAG)
                addToBackStack(TAG)
            }.commit()
        }
    }

    /**
     * Positive-button listener for the three validation alerts in addShare. Only the three
     * companion instances exist, with ids 0, 1 and 2.
     */
    private class DialogDismissListener(val id: Int) : DialogInterface.OnClickListener {
        companion object {
            val EMPTY_EMAIL_ACK = DialogDismissListener(0)
            val UNCONFIRMED_EMAIL_ACK = DialogDismissListener(1)
            val EMPTY_MESSAGE_ACK = DialogDismissListener(2)
        }

        /**
         * Every known id does nothing here, so the alert just closes with the button's default
         * dismissal. An id other than 0, 1 or 2 throws.
         */
        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            when (this.id) {
                EMPTY_EMAIL_ACK.id -> {
                }
                UNCONFIRMED_EMAIL_ACK.id -> {
                }
                EMPTY_MESSAGE_ACK.id -> {
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * One instance per switch; the id picks the permission key or keys that the switch adds to or
     * removes from fragment.permissions. Switches 1, 4 and 10 are parents: unchecking one clears
     * and disables its child switches, and clearing a child fires that child's own handler, which
     * removes the child's key too. For example, unchecking movieclipVisibility while dataDownload
     * is on removes "view_clips", then "download".
     */
    private class CheckedChangeHandler(val id: Int, val fragment: DeviceSettingsShareAddFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
            when (id) {
                // Id 0 is the talkback switch.
                0 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("talkback")
                    } else {
                        fragment.permissions.remove("talkback")
                    }
                }

                // Id 1 (view_clips) gates ids 2 and 3. The children are set unchecked before they
                // are disabled. Their listeners would fire either way, because a disabled switch
                // still reports programmatic changes.
                1 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("view_clips")
                        fragment.binding.dataDownload.innerSwitch.isEnabled = true
                        fragment.binding.dataCreationOrDeletion.innerSwitch.isEnabled = true
                    } else {
                        fragment.permissions.remove("view_clips")
                        fragment.binding.dataDownload.innerSwitch.isChecked = false
                        fragment.binding.dataDownload.innerSwitch.isEnabled = false
                        fragment.binding.dataCreationOrDeletion.innerSwitch.isChecked = false
                        fragment.binding.dataCreationOrDeletion.innerSwitch.isEnabled = false
                    }
                }

                2 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("download")
                    } else {
                        fragment.permissions.remove("download")
                    }
                }

                // A single switch stands for two keys, so both are added or removed together.
                // hideUnpermittedViews hides this row unless both keys are supported.
                3 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("create_clips")
                        fragment.permissions.nonDuplicatedAdd("delete_clips")
                    } else {
                        fragment.permissions.remove("create_clips")
                        fragment.permissions.remove("delete_clips")
                    }
                }

                // Id 4 (device_setting) gates ids 5 (event_detection) and 6 (delete_media), the
                // same way id 1 gates its children.
                4 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("device_setting")
                        fragment.binding.alterEventDetection.innerSwitch.isEnabled = true
                        fragment.binding.deleteRecord.innerSwitch.isEnabled = true
                    } else {
                        fragment.permissions.remove("device_setting")
                        fragment.binding.alterEventDetection.innerSwitch.isChecked = false
                        fragment.binding.alterEventDetection.innerSwitch.isEnabled = false
                        fragment.binding.deleteRecord.innerSwitch.isChecked = false
                        fragment.binding.deleteRecord.innerSwitch.isEnabled = false
                    }
                }

                5 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("event_detection")
                    } else {
                        fragment.permissions.remove("event_detection")
                    }
                }

                6 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("delete_media")
                    } else {
                        fragment.permissions.remove("delete_media")
                    }
                }

                7 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("view_contract")
                    } else {
                        fragment.permissions.remove("view_contract")
                    }
                }

                8 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("ptz")
                    } else {
                        fragment.permissions.remove("ptz")
                    }
                }

                9 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("pos")
                    } else {
                        fragment.permissions.remove("pos")
                    }
                }

                // Id 10 is the parent switch for id 11. Checking it only re-enables the child and
                // does not check it.
                10 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("share")
                        fragment.binding.authorizeOtherUserSetting.innerSwitch.isEnabled =
                            true
                    } else {
                        fragment.permissions.remove("share")
                        // 共有権限を無にした場合、登録ユーザに対する共有権限設定権限変更権限も無にする
                        fragment.binding.authorizeOtherUserSetting.innerSwitch.isChecked = false
                        fragment.binding.authorizeOtherUserSetting.innerSwitch.isEnabled = false
                    }
                }

                // Id 11 has no children. Its switch can only be toggled by hand while the share
                // switch (id 10) is checked.
                11 -> {
                    if (checked) {
                        fragment.permissions.nonDuplicatedAdd("change_permission")
                    } else {
                        fragment.permissions.remove("change_permission")
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Id 0 opens the movie visibility sub-screen. Id 1 resets the switches to the server's default
     * set, and id 2 turns on every supported permission. Ids 1 and 2 do nothing while
     * sharePermission is null.
     */
    private class ClickHandler(val id: Int, val fragment: DeviceSettingsShareAddFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (id) {
                0 -> {
                    // Opens only when the signed-in user holds change_permission on the device and
                    // sharePermission has loaded. The sub-screen gets the current list, plus a
                    // flag that tells it whether "timeline" is supported. Its edits come back
                    // through the "movie_visibility_result" listener in onViewCreated.
                    if (fragment.device?.permissions?.contains("change_permission") == true && fragment.sharePermission != null) {
                        val args = Bundle().apply {
                            putBoolean(
                                "timeline_supported",
                                fragment.sharePermission!!.supportedPermissionStrings.contains(
                                    "timeline"
                                )
                            )
                            putStringArrayList("permission_array_list", fragment.permissions)
                        }
                        DeviceSettingsShareMovieVisibilityFragment.show(
                            fragment.requireActivity(),
                            R.id.layoutCamera,
                            args
                        )
                    }
                }

                // Goes through applyPermissions, which sets each switch. Switches that change fire
                // their CheckedChangeHandler, and that keeps `permissions` in step.
                1 -> {
                    fragment.sharePermission?.let {
                        it.defaultPermissionStrings?.let { permissionArray ->
                            fragment.applyPermissions(
                                permissionArray
                            )
                        }
                    }
                }

                // Same path as id 1, but every supported key counts as granted.
                2 -> {
                    fragment.sharePermission?.let {
                        it.supportedPermissionStrings?.let { permissionArray ->
                            fragment.applyPermissions(
                                permissionArray
                            )
                        }
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }

    lateinit var binding: NotificationSettingsFormBinding
    /**
     * Taken from the device argument; a null value makes create, update and delete do nothing.
     */
    private var deviceId: String? = null
    /**
     * Its permissions decide whether the signed-in user may edit permissions
     * ("change_permission"). Its capabilities decide which feature rows apply to the device.
     */
    private var device: Device? = null
    /**
     * Non-null only in edit mode. It is the share being viewed, and it gives the shareId for
     * update and delete.
     */
    var share: Share? = null
    /**
     * Supported and default permission strings for the device. Nothing in this file assigns it, so
     * the default/allow-all buttons and the view/timeline handling stay inert until it is set from
     * outside.
     */
    var sharePermission: SharePermission? = null
    /**
     * The working set of permission keys that gets sent to the server, and the single list that
     * all switch handlers write to. In edit mode it starts as a copy of the share's permissions.
     * It is replaced outright when the movie visibility result arrives.
     */
    var permissions = arrayListOf<String>()

    /**
     * Supplies the signed-in user's mail address, which is compared against the share's address to
     * spot the user's own card.
     */
    val user by inject<AppPreferences>()

    val viewModel: DeviceSettingsShareViewModel by viewModel()

    /**
     * True when the card being viewed belongs to the signed-in user, i.e. the stored mailAddress
     * equals the share's mail address. It is false on the add screen because `share` is null
     * there.
     */
    val isNotSubUser: Boolean get() = user.mailAddress == share?.mailAddress

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationSettingsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A missing arguments bundle skips the whole mode setup, so every section stays visible.
        arguments?.run {
            device = (getSerializable("device") as Device?)
            deviceId = device?.deviceId
            share = getSerializable("SHARED_USER") as Share?

            binding.setName(device?.setting?.name)
            // Edit mode: the address form and add button are hidden because the address is fixed.
            share?.let {
                it.permission?.let { permission ->
                    permissions = arrayListOf<String>().apply {
                        // The share's array is copied into a new list, so edits here don't touch
                        // the Share object.
                        permission.toCollection(this)
                    }
                }
                binding.mailAddress = it.mailAddress
                binding.addressForm.root.isVisible = false
                binding.addShare.isVisible = false

                // Without change_permission, the user may still look at their own card read-only,
                // but the authority section of someone else's card is hidden. The footer is hidden
                // in both cases.
                if (device?.permissions?.contains("change_permission") != true) {
                    if (user.mailAddress == it.mailAddress) {
                        lockSwitches()
                    } else {
                        binding.AuthorityRootView.isVisible = false
                    }
                    binding.footer.isVisible = false
                }
                // Also covers a user who holds change_permission and opens their own card: the
                // switches still lock. lockSwitches can run twice for a user without the
                // permission, which does no harm.
                if (isNotSubUser) {
                    // 自身のカードの場合権限を編集できないようする
                    lockSwitches()
                }
            } ?: run {
                binding.userNameLabel.isVisible = false
                binding.userNameField.root.isVisible = false
                binding.updateShare.isVisible = false
                binding.delete.root.isVisible = false

                // Add mode: a user without change_permission can only invite by address and
                // message. createShare then sends null permissions.
                if (device?.permissions?.contains("change_permission") != true) {
                    binding.AuthorityRootView.isVisible = false
                }
            }
        }
        // Replaces the whole list rather than merging, so the sub-screen's result has to contain
        // every key and not just the visibility ones.
        setFragmentResultListener("movie_visibility_result") { _, bundle ->
            permissions = bundle.getStringArrayList("movie_visibility_result_array_permission") as ArrayList<String>
        }

        binding.lensIcon.icon.setImageResource(R.drawable.icn_lens)
        binding.userNameField.icon.setImageResource(R.drawable.icn_users)
        // The accent colour depends on whether the application label resource equals a fixed
        // string. It stays null, and the texts keep their colour, when the fragment has no
        // context.
        val themeColor = if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW")
            context?.let { ContextCompat.getColor(it, R.color.theme_color_ccv) }
        else context?.let { ContextCompat.getColor(it, R.color.pelvavio_dark_green) }
        if (themeColor != null) {
            binding.toDefault.primaryText.setTextColor(themeColor)
            binding.allowAll.primaryText.setTextColor(themeColor)
        }
        // Validation checks run in order and stop at the first failure: empty address, then
        // address and confirmation that differ, then empty message. Only when all pass does a
        // confirm dialog appear, and OK on it calls createShare. A null context leaves the click
        // doing nothing.
        binding.addShare.setOnClickListener {
            // Compares the raw text, so an address made only of spaces counts as filled.
            if (binding.addressForm.addressTextField.text.toString() == "") {
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setMessage(R.string.camera_footer_share_empty_email)
                    builder.setPositiveButton(R.string.common_ok, DialogDismissListener.EMPTY_EMAIL_ACK)
                    builder.show()
                } ?: return@setOnClickListener
            } else {
                if (binding.addressForm.addressTextField.text.toString() !=
                    binding.addressForm.confirmAddressTextField.text.toString()) {
                    context?.let {
                        val builder = AlertDialog.Builder(it)
                        builder.setMessage(R.string.camera_footer_share_failed_to_confirm_email)
                        builder.setPositiveButton(
                            R.string.common_ok,
                            DialogDismissListener.UNCONFIRMED_EMAIL_ACK
                        )
                        builder.show()
                    } ?: return@setOnClickListener
                } else {
                    if (binding.addressForm.message.text.toString() == "") {
                        context?.let {
                            val builder = AlertDialog.Builder(it)
                            builder.setMessage(R.string.camera_footer_share_empty_message)
                            builder.setPositiveButton(R.string.common_ok, DialogDismissListener.EMPTY_MESSAGE_ACK)
                            builder.show()
                        } ?: return@setOnClickListener
                    } else {
                        context?.let { context ->
                            val builder = AlertDialog.Builder(context)
                            builder.setNegativeButton(R.string.common_cancel, null)
                            builder.setMessage(R.string.camera_footer_share_confirm_creation)
                            builder.setPositiveButton(
                                R.string.common_ok,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialogInterface: DialogInterface, id: Int) {
                                        // Only a user with change_permission sends the switch
                                        // state, as a comma-joined string such as "view,talkback".
                                        // Any other user sends null.
                                        if (device?.permissions?.contains("change_permission") == true) {
                                            deviceId?.let {
                                                viewModel.createShare(
                                                    it,
                                                    binding.addressForm.addressTextField.text.toString(),
                                                    binding.addressForm.message.text.toString(),
                                                    permissions.joinToString(",")
                                                )
                                            }
                                        } else {
                                            deviceId?.let {
                                                viewModel.createShare(
                                                    it,
                                                    binding.addressForm.addressTextField.text.toString(),
                                                    binding.addressForm.message.text.toString(),
                                                    null
                                                )
                                            }
                                        }
                                    }
                                })
                            builder.show()
                        } ?: return@setOnClickListener
                    }
                }
            }
        }

        // The update button is visible only in edit mode, where share is non-null, which is what
        // makes the `share!!` below hold.
        binding.updateShare.setOnClickListener {
            context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setNegativeButton(R.string.common_cancel, null)
                builder.setMessage(R.string.camera_footer_share_confirm_alternation)
                builder.setPositiveButton(R.string.common_ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, id: Int) {
                        deviceId?.let {
                            // Sends the whole current permission list as the share's new
                            // permission set.
                            viewModel.setShareModify(
                                it,
                                share!!.shareId,
                                permissions.joinToString(",")
                            )
                        }
                    }
                })
                builder.show()
            } ?: return@setOnClickListener
        }

        binding.movieVisibility.icon.setImageResource(R.drawable.icn_view_green)
        binding.addOrReleaseShare.iconImage.setImageResource(R.drawable.icn_share_green)
        binding.authorizeOtherUserSetting.iconImage.setImageResource(R.drawable.icn_child_item_green)
        binding.useOfTalkback.iconImage.setImageResource(R.drawable.btn_talkback_green)
        binding.movieclipVisibility.iconImage.setImageResource(R.drawable.icn_movie_clip)
        binding.dataDownload.iconImage.setImageResource(R.drawable.icn_child_item_green)
        binding.dataCreationOrDeletion.iconImage.setImageResource(R.drawable.icn_child_item_green)
        binding.alterDeviceSetting.iconImage.setImageResource(R.drawable.icn_setting_green)
        binding.alterEventDetection.iconImage.setImageResource(R.drawable.icn_child_item_green)
        binding.deleteRecord.iconImage.setImageResource(R.drawable.icn_child_item_green)
        binding.contractInfoVisibility.iconImage.setImageResource(R.drawable.icn_agreement_green)
        binding.useOfPtz.iconImage.setImageResource(R.drawable.btn_ptz_green)
        binding.posInfo.iconImage.setImageResource(R.drawable.icn_pos)

        binding.movieVisibility.setPrimaryText(getString(R.string.common_click_enabled))
        // The click listener is attached before clickability is turned off on the next lines.
        // setOnClickListener marks a view clickable, so the reverse order would undo the lock.
        binding.movieVisibility.rootView.setOnClickListener(ClickHandler(0, this))
        // On the user's own card the row becomes inert and its "enabled" label is blanked.
        if (isNotSubUser) {
            binding.movieVisibility.rootView.isClickable = false
            binding.movieVisibility.setPrimaryText("")
        }

        binding.toDefault.primaryText.setOnClickListener(ClickHandler(1, this))
        binding.allowAll.primaryText.setOnClickListener(ClickHandler(2, this))

        // The listeners are attached here, before onActivityCreated calls applyPermissions. That
        // way programmatic checks flow into `permissions` and the parent–child enabling works from
        // the start.
        binding.addOrReleaseShare.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(10, this))
        binding.authorizeOtherUserSetting.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(11, this))
        binding.useOfTalkback.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(0, this))
        binding.movieclipVisibility.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(1, this))
        binding.dataDownload.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(2, this))
        binding.dataCreationOrDeletion.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(3, this))
        binding.alterDeviceSetting.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(4, this))
        binding.alterEventDetection.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(5, this))
        binding.deleteRecord.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(6, this))
        binding.contractInfoVisibility.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(7, this))
        binding.useOfPtz.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(8, this))
        binding.posInfo.innerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(9, this))
        // The confirmation text depends on whether the share being deleted is the user's own.
        // Without a share or deviceId, OK does nothing.
        binding.delete.innerSwitch.setOnClickListener {
            context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setNegativeButton(R.string.common_cancel, null)
                if (share?.mailAddress == user.mailAddress) {
                    builder.setMessage(R.string.camera_footer_share_confirm_own_deletion)
                } else {
                    builder.setMessage(R.string.camera_footer_share_confirm_deletion)
                }
                builder.setPositiveButton(R.string.common_ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, id: Int) {
                        deviceId?.let {
                            share?.let { sharedUserItem ->
                                viewModel.deleteShare(it, sharedUserItem.shareId)
                            }
                        }
                    }
                })
                builder.show()
            } ?: return@setOnClickListener
        }

        // Each observer is given this fragment and is bound to the view lifecycle, so it stops
        // receiving when the view is destroyed.
        viewModel.createResult.observe(viewLifecycleOwner, ShareCreatedObserver(this))
        viewModel.shareMessage.observe(viewLifecycleOwner, ShareAlternationObserver(this))
        viewModel.permission.observe(viewLifecycleOwner, PermissionObserver(this))
        viewModel.deleteResult.observe(viewLifecycleOwner, ShareDeletedObserver(this))
        viewModel.invalidToken.observe(viewLifecycleOwner, ShareInvalidTokenObserver(this))
        viewModel.createError.observe(viewLifecycleOwner, ShareAddErrorObserver(this))
    }

    /**
     * The action bar is hidden on every resume. The title is still set, so it is in place if
     * another screen shows the bar again.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity?)?.supportActionBar?.apply {
            hide()
            setTitle(R.string.common_share)
        }
    }

    /**
     * Clears the view model's LiveData values, so a result is not delivered again when the view
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        viewModel.resetLiveData()
    }

    /**
     * A user holding change_permission loads the full permission set from the view model. Any
     * other user just sees the card's own supported and granted permissions, read-only. This
     * assumes onViewCreated has already filled in `device`. A null device or permissions list
     * counts as lacking change_permission.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so the arguments are parsed and the switch listeners are
        // attached. Without the permission the share's own arrays drive both visibility and switch
        // state. In add mode nothing is hidden or set in this case.
        if (device?.permissions?.contains("change_permission") == true) {
            deviceId?.let { viewModel.fetchPermission(it) }
        } else {
            share?.let {
                hideUnpermittedViews(it.supportedPermission)
                applyPermissions(it.permission)
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Request code 500 with RESULT_OK restarts MainActivity, clearing the activities above it.
     * Code 501 with RESULT_OK pops this fragment. Any other request code, or any other result
     * code, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            500 -> {
                if (resultCode == RESULT_OK) {
                    startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
            }

            501 -> {
                if (resultCode == RESULT_OK) {
                    fragmentManager?.popBackStack()
                }
            }

            else -> {}
        }
    }

    /**
     * Rows are only ever hidden here and never shown again, so several calls add up. A row is
     * hidden when its key is missing from the given list, and the camera, speaker and ptz rows are
     * also hidden when the device lacks that capability or has no capability list.
     */
    fun hideUnpermittedViews(permission: Array<String>) {
        if (!permission.contains("share")) {
            // 共有権限（共有機能管理）
            binding.addOrReleaseShare.root.isGone = true
        }
        if (!permission.contains("change_permission")) {
            // ユーザ権限（共有機能設定）
            binding.authorizeOtherUserSetting.root.isGone = true
        }
        if (!permission.contains("talkback")) {
            // トークバック（トークバック）
            binding.useOfTalkback.root.isGone = true
        }
        if (!permission.contains("view_clips")) {
            // 動画閲覧（動画配信のみ）
            binding.movieclipVisibility.root.isGone = true
        }
        if (!permission.contains("download")) {
            // 動画ダウンロード（動画ダウンロード）
            binding.dataDownload.root.isGone = true
        }
        // Hidden when either key is missing, matching the one switch that stands for both keys.
        if (!permission.contains("create_clips") || !permission.contains("delete_clips")) {
            // 動画作成（複数動画削除）
            binding.dataCreationOrDeletion.root.isGone = true
        }
        if (!permission.contains("device_setting")) {
            // デバイス設定（設定変更）
            binding.alterDeviceSetting.root.isGone = true
        }
        if (!permission.contains("event_detection")) {
            // カメラ制御（イベント検出設定）
            binding.alterEventDetection.root.isGone = true
        }
        if (!permission.contains("delete_media")) {
            // 画像削除（画像データの削除）
            binding.deleteRecord.root.isGone = true
        }
        if (!permission.contains("view_contract")) {
            // 契約情報（契約管理のみ）の場合(視聴履歴、契約管理可)
            binding.contractInfoVisibility.root.isGone = true
        }
        if (!permission.contains("ptz")) {
            // PTZ制御（PTZの遠隔操作）
            binding.useOfPtz.root.isGone = true
        }
        if (!permission.contains("pos")) {
            // POS（POS情報の取得）
            binding.posInfo.root.isGone = true
        }
        // 以下はデバイスが非対応機種の場合に非表示処理
        if (device?.capabilities?.contains("camera") != true) {
            binding.dataDownload.root.isGone = true
            binding.movieclipVisibility.root.isGone = true
            binding.dataCreationOrDeletion.root.isGone = true
        }
        // A null device also hides these rows, because the check passes only on an explicit true.
        if (device?.capabilities?.contains("speaker") != true) {
            binding.useOfTalkback.root.isGone = true
        }
        if (device?.capabilities?.contains("ptz") != true) {
            binding.useOfPtz.root.isGone = true
        }
    }

    /**
     * Sets each switch from the given keys and derives each child's enabled state from its
     * parent's new checked state, so parents have to be set first. Example: given
     * ["view_clips","download"] on a camera device, movieclipVisibility is checked, its children
     * are enabled, dataDownload is checked and dataCreationOrDeletion is unchecked.
     */
    fun applyPermissions(permission: Array<String>) {
        // "view" and "timeline" have no switch, so they are added to `permissions` directly, but
        // only when they are both given and supported. They are never removed here, so a reset to
        // defaults keeps any that are already present.
        sharePermission?.let { sharePermission ->
            if (permission.contains("view") && sharePermission.supportedPermissionStrings.contains("view") && !permissions.contains("view")) {
                permissions.nonDuplicatedAdd("view")
            }
            if (permission.contains("timeline") && sharePermission.supportedPermissionStrings.contains("timeline") && !permissions.contains("timeline")) {
                permissions.nonDuplicatedAdd("timeline")
            }
        }

        // 共有機能管理
        binding.addOrReleaseShare.innerSwitch.isChecked = permission.contains("share")
        binding.authorizeOtherUserSetting.innerSwitch.isEnabled = binding.addOrReleaseShare.innerSwitch.isChecked
        binding.authorizeOtherUserSetting.innerSwitch.isChecked = permission.contains("change_permission")
        // Talkback, download, create/delete and ptz are set only when the device has the matching
        // capability. Otherwise those switches keep their current state.
        if (device?.capabilities?.contains("speaker") == true) {
            binding.useOfTalkback.innerSwitch.isChecked = permission.contains("talkback")
        }
        binding.movieclipVisibility.innerSwitch.isChecked = permission.contains("view_clips")
        // A child is enabled only when its parent is checked, but its checked state comes straight
        // from the keys. So a key that is granted without its parent leaves the child checked but
        // disabled.
        binding.dataDownload.innerSwitch.isEnabled = binding.movieclipVisibility.innerSwitch.isChecked
        binding.dataCreationOrDeletion.innerSwitch.isEnabled = binding.movieclipVisibility.innerSwitch.isChecked
        if (device?.capabilities?.contains("camera") == true) {
            binding.dataDownload.innerSwitch.isChecked = permission.contains("download")
            binding.dataCreationOrDeletion.innerSwitch.isChecked = permission.contains("create_clips") && permission.contains("delete_clips")
        }
        binding.alterDeviceSetting.innerSwitch.isChecked = permission.contains("device_setting")
        binding.alterEventDetection.innerSwitch.isEnabled = binding.alterDeviceSetting.innerSwitch.isChecked
        binding.alterEventDetection.innerSwitch.isChecked = permission.contains("event_detection")
        binding.deleteRecord.innerSwitch.isEnabled = binding.alterDeviceSetting.innerSwitch.isChecked
        binding.deleteRecord.innerSwitch.isChecked = permission.contains("delete_media")
        binding.contractInfoVisibility.innerSwitch.isChecked = permission.contains("view_contract")
        if (device?.capabilities?.contains("ptz") == true) {
            binding.useOfPtz.innerSwitch.isChecked = permission.contains("ptz")
        }
        binding.posInfo.innerSwitch.isChecked = permission.contains("pos")
    }

    /**
     * Hides the reset and allow-all buttons and blocks touch on every switch. Programmatic
     * isChecked changes from applyPermissions still go through and still fire the handlers.
     */
    fun lockSwitches() {
        binding.toDefault.root.isGone = true
        binding.allowAll.root.isGone = true
        binding.addOrReleaseShare.innerSwitch.isClickable = false
        binding.authorizeOtherUserSetting.innerSwitch.isClickable = false
        binding.useOfTalkback.innerSwitch.isClickable = false
        binding.movieclipVisibility.innerSwitch.isClickable = false
        binding.dataDownload.innerSwitch.isClickable = false
        binding.dataCreationOrDeletion.innerSwitch.isClickable = false
        binding.alterDeviceSetting.innerSwitch.isClickable = false
        binding.alterEventDetection.innerSwitch.isClickable = false
        binding.deleteRecord.innerSwitch.isClickable = false
        binding.contractInfoVisibility.innerSwitch.isClickable = false
        binding.useOfPtz.innerSwitch.isClickable = false
        binding.posInfo.innerSwitch.isClickable = false
    }
}
