/*
 * Shows the camera's PTZ presets in a list and lets the user move to a preset, delete one or set
 * the home preset through a view model shared with the parent fragment. The adapter built in
 * onCreate routes a row tap to changePTZ and a delete request to a confirmation dialog.
 * onCreateView attaches that adapter and wires the button that opens
 * PTZHomePositionDialogFragment. Both dialogs report back through onActivityResult, keyed by
 * request code, which then calls deletePreset or setHome. The index of the preset awaiting
 * deletion is kept in a field and saved with the instance state.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox.ptz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.PtzPresetListBinding as FragmentPtzPresetBinding
import app.camera.toolbox.NotificationSettingsController
import app.camera.ptz.listeners.PtzPresetInvalidTokenObserver
import app.camera.ptz.listeners.PtzPresetListObserver
import app.camera.ptz.listeners.adapter.PtzPresetAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class PTZPresetFragment : Fragment() {

    private companion object {
        const val DEFAULT_PRESET_INDEX = 0
        /**
         * Request codes tell apart the two dialogs whose results arrive in onActivityResult.
         */
        const val REQUEST_CODE_HOME_POSITION = 146
        const val REQUEST_CODE_PRESET_DELETE = 148
        const val STATE_SELECTED_PRESET_INDEX = "selected_preset_index"
    }

    lateinit var binding: FragmentPtzPresetBinding

    /**
     * Scoped to the parent fragment, so presets and commands are shared with it;
     * requireParentFragment throws if this fragment is not nested inside another fragment.
     */
    private val presetViewModel by viewModel<NotificationSettingsController>(from = { requireParentFragment() })

    lateinit var adapter: PtzPresetAdapter
    private var selectedPresetIndex = DEFAULT_PRESET_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPresetIndex = savedInstanceState?.getInt(STATE_SELECTED_PRESET_INDEX, DEFAULT_PRESET_INDEX)
            ?: DEFAULT_PRESET_INDEX

        context?.let {
            // onCreateView reads this lateinit adapter, so it relies on a context being available
            // here. The delete callback records the row index after showing the confirmation,
            // which works because the result cannot arrive until the user answers.
            adapter =
                PtzPresetAdapter(it, deletePTZPresetCallback = {
                    OkCancelPreferenceDialogFragment.showOkCancel(
                        this@PTZPresetFragment, REQUEST_CODE_PRESET_DELETE, null,
                        getString(
                            R.string.camera_footer_home_ptz_confirm_delete_preset,
                            presetViewModel.presets.value?.get(it)?.name
                        )
                    )
                    selectedPresetIndex = it
                }, selectPTZPresetCallback = { x, y, zoom -> presetViewModel.changePTZ(x, y, zoom) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPtzPresetBinding.inflate(inflater, container, false)

        context?.let {
            binding.listPreset.addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.VERTICAL))
        }
        binding.listPreset.adapter = adapter

        binding.presetButton.setOnClickListener {
            presetViewModel.presets.value?.let {
                // Names are built in list order, so the spinner position returned by the dialog is
                // also an index into presets for setHome.
                val names = Array(it.size) { index -> it[index].name }
                // Position of the first preset flagged as home, used as the spinner's initial
                // selection.
                val currentHomeIndex = presetViewModel.presets.value?.indexOfFirst { it.isHome }
                PTZHomePositionDialogFragment().apply {
                    arguments = Bundle().apply {
                        putStringArray(PTZHomePositionDialogFragment.ARG_PRESET_NAMES, names)
                        putInt(PTZHomePositionDialogFragment.ARG_CURRENT_HOME_INDEX, currentHomeIndex ?: 0)
                    }
                    // Makes the dialog deliver its result to this fragment's onActivityResult with
                    // code 146.
                    setTargetFragment(this@PTZPresetFragment, REQUEST_CODE_HOME_POSITION)
                }.show(fragmentManager!!, PTZHomePositionDialogFragment.TAG)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presetViewModel.presets.observe(viewLifecycleOwner, PtzPresetListObserver(this))

        presetViewModel.tokenInvalid.observe(viewLifecycleOwner, PtzPresetInvalidTokenObserver(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onCreate so a delete confirmation answered after recreation still deletes
        // the preset the user chose.
        outState.putInt(STATE_SELECTED_PRESET_INDEX, selectedPresetIndex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is dropped for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_PRESET_DELETE -> {
                presetViewModel.deletePreset(selectedPresetIndex)
            }
            REQUEST_CODE_HOME_POSITION -> {
                data?.let {
                    // Missing extras fall back to 0, meaning the first preset and zero minutes.
                    val index = data.getIntExtra(PTZHomePositionDialogFragment.EXTRA_INDEX, 0)
                    val minute = data.getIntExtra(PTZHomePositionDialogFragment.EXTRA_MINUTES, 0)
                    presetViewModel.setHome(index, minute)
                }
            }
        }
    }
}
