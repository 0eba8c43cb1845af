/*
 * Shows a support inquiry form, fills its read-only rows from a Device passed in the arguments,
 * and on submit builds one message body and hands it to the view model. The show helper stacks the
 * fragment. onViewCreated then reads the arguments into the device, deviceId and
 * cameraDiagnosisResult fields, binds them and wires the listeners. The send click handler and
 * onActivityResult later read those same fields. Activity results with codes 301 and 302 decide
 * whether to ask about sharing, pop back to the previous screen, or finish the activity.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.inquiry

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import inquiry.DeviceSettingsInquiryViewModel
import inquiry.InquiryErrorObserver
import inquiry.InquiryInvalidTokenObserver
import inquiry.InquirySentObserver
import app.ui.binding.RecordSettingsBinding as FragmentInquiryBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingsInquiryFragment : Fragment() {

    companion object {
        val TAG: String = DeviceSettingsInquiryFragment::class.java.simpleName

        /**
         * Uses replace with addToBackStack under the same tag, so the later popBackStack calls
         * return to whatever the container held before.
         */
        fun show(activity: FragmentActivity, @IdRes containerViewId: Int, args: Bundle) {
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            val fragment = DeviceSettingsInquiryFragment()
            fragment.arguments = args

            fragmentTransaction.replace(containerViewId, fragment, TAG)
            fragmentTransaction.addToBackStack(TAG)
            fragmentTransaction.commit()
        }
    }

    private lateinit var binding: FragmentInquiryBinding
    /**
     * Copied from the device in onViewCreated and stays null when no device was passed, so
     * sendInquiry then gets a null id.
     */
    private var deviceId: String? = null
    private var device: Device? = null
    private var cameraDiagnosisResult: String? = null
    private val viewModel: DeviceSettingsInquiryViewModel by viewModel()

    /**
     * With a device and the share box checked, an OK on 301 opens a second confirmation tagged 302
     * instead of leaving. With a device and the box unchecked, it pops back. Without a device, the
     * whole activity finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            if (device != null) {
                if (binding.shareMovieCheckbox.isChecked) {
                    OkCancelPreferenceDialogFragment.showWithCancel(this, 302, null,
                            getString(R.string.inquiry_share_confirm))
                } else {
                    fragmentManager?.popBackStack()
                }
            } else {
                activity?.finish()
            }
        } else if (requestCode == 302 && resultCode == Activity.RESULT_OK) {
            // An OK on the share confirmation (302) pops back; cancelling it leaves the form on
            // screen.
            fragmentManager?.popBackStack()
        }
    }

    // ---- Fragment ---- //
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInquiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the form state held by the view model, since that state outlives this view.
        viewModel.clearInquiryForm()
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            show()
            setTitle(R.string.common_inquiry)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Either key may be absent, and then the field stays null, which drives the no-device
            // branch below.
            device = it.getSerializable("device") as Device?
            cameraDiagnosisResult = it.getString("camera_diagnosis_result")
        }

        // デバイスの情報が渡ってきたとき
        device?.apply {
            this@DeviceSettingsInquiryFragment.deviceId = device?.deviceId
            binding.serialText = setting?.name
            binding.duration = owner?.mailAddress
            binding.toTime = model?.description
            binding.dataName = serial
            binding.toDate = firmware?.version
            // A device that carries no permissions list is treated as lacking share, so the share
            // row is hidden.
            if (permissions?.contains("share") != true) {
                /* カメラシェア機能がない場合 */
                binding.inquiryShareMovie.visibility = View.GONE
            }
        } ?: run {
            //デバイス情報がNULLの場合、表示フィールドをGONEにする
            binding.inquiryDeviceStatus.visibility = View.GONE
            // Without a device, the status rows and the share option are both hidden, and the send
            // handler later skips the camera block and the category.
            binding.inquiryShareMovie.visibility = View.GONE
        }

        cameraDiagnosisResult?.let {
            // The diagnosis text is bound on its own and is shown even when no device was passed.
            binding.fromTime = it
        }

        binding.rootLayout.setOnTouchListener { _, _ ->
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.rootLayout.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            // Returning true consumes every touch on the root layout, so any tap outside a child
            // view just hides the soft keyboard.
            true
        }

        /* 送信ボタン押下時 */
        binding.saveButton.setOnClickListener {
            context?.let { mContext ->
                val builder = AlertDialog.Builder(mContext)
                // Only an exactly empty message is rejected; a message of spaces passes and is
                // sent.
                if (binding.message.text.toString() != "") {
                    var content = ""
                    if (binding.shareMovieCheckbox.isChecked) {
                        content += getString(R.string.inquiry_support_share_enabled)
                    }
                    // The camera block is appended only when a device exists and reads the values
                    // back from the binding, along with the device's own share permission.
                    device?.let { currentDevice ->
                        val share = getString(if (currentDevice.permissions?.contains("share") == true) R.string.inquiry_share_permission_on else R.string.inquiry_share_permission_off)
                        content += getString(R.string.inquiry_default_content_about_camera, binding.fromTime, binding.toTime, binding.duration, binding.toDate, share, binding.serialText)
                    }
                    // The display size in pixels fills the last two placeholders of the device
                    // information text.
                    val point = Point()
                    (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
                    val deviceInformation = getString(R.string.inquiry_device_information, Build.MODEL, Build.VERSION.RELEASE,
                            getString(R.string.app_name),
                            context?.let {
                                ctx -> ctx.packageManager.getPackageInfo(ctx.packageName,0).versionName
                            },
                            point.x, point.y)
                    /* POST確認ダイアログを出す */
                    builder.setMessage(R.string.inquiry_confirmation)
                    builder.setNegativeButton(R.string.common_cancel, null)
                    builder.setPositiveButton(R.string.common_ok, DialogInterface.OnClickListener { _, _ ->
                        val category = if (device != null) {
                            // The first option maps to the trouble category and any other choice
                            // to contract; with no device the category is null.
                            if (binding.first.isChecked) getString(R.string.inquiry_category_param_trouble) else getString(R.string.inquiry_category_param_contract)
                        }
                        else null
                        // The body is assembled in a fixed order: the optional share notice, then
                        // the optional camera block, then the user's message, then the device
                        // information. For example, with the box unchecked and no device, it is
                        // just the message followed by the device information.
                        viewModel.sendInquiry(content + binding.message.text + deviceInformation, category, deviceId, binding.shareMovieCheckbox.isChecked)
                    })
                } else {
                    //未入力チェック
                    builder.setMessage(R.string.inquiry_request_no_written_content)
                    // The no-op listener only gives the dialog an OK button, which dismisses it.
                    builder.setPositiveButton(R.string.common_ok, EmptyClickListener)
                }
                builder.show()
            }
        }

        // When the application label resource equals exactly this value, the checkbox takes the
        // alternate wording and the closing precautions view is hidden.
        if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            binding.shareMovieCheckbox.text = getString(R.string.inquiry_share_movie_with_support_ccv)
            binding.precautionsEnd.visibility = View.GONE
        }

        // Each observer is handed this fragment and is tied to viewLifecycleOwner, so it stops
        // receiving events once the view is destroyed.
        viewModel.successMessage.observe(viewLifecycleOwner, InquirySentObserver(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, InquiryInvalidTokenObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, InquiryErrorObserver(this))
    }

    /**
     * A single shared instance serves every empty-message dialog; its click does nothing beyond
     * the dialog's own dismissal.
     */
    private object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Do nothing.
        }
    }
}
