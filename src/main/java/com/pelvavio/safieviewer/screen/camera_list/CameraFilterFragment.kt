/*
 * Lets the user narrow the camera list by a name search word and a set of checked tags, then
 * stores both in CameraFilterViewModel and closes the host activity. Each text change or tag
 * toggle calls searchDevices with the current word and checked tags. The view model answers
 * through deviceListResult, whose observer rebuilds the name dropdown, while tagListResult fills
 * the tag list after fetchTagList. Picking a name or pressing save writes the word and tags back
 * and finishes the activity.
 */
package com.pelvavio.safieviewer.screen.camera_list

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.AutoCompleteBaseBinding
import app.camera.list.CameraFilterViewModel
import app.camera.list.InvalidTokenObserver
import app.camera.list2.TagFilterAdapter
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraFilterFragment : Fragment() {

    private val viewModel by viewModel<CameraFilterViewModel>()

    lateinit var binding: AutoCompleteBaseBinding

    /**
     * Built in onViewCreated from the saved search tags, so tags checked on an earlier visit start
     * out checked.
     */
    private lateinit var tagAdapter: TagFilterAdapter

    /**
     * Replaced by a new adapter on every device result; it stays null until the first result
     * arrives.
     */
    private var dropDownAdapter: DeviceNameAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AutoCompleteBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the soft keyboard that onViewCreated asks to show, so it does not stay up after the
     * screen is left.
     */
    override fun onPause() {
        super.onPause()

        (binding.editSearchWord.context.getSystemService(InputMethodManager::class.java))?.let {
            it.hideSoftInputFromWindow(binding.editSearchWord.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.fetchTagList()

        context?.let {
            val searchTags = viewModel.getSearchTags() ?: mutableSetOf()
            // On each tag toggle, the callback stores the number of checked tags in
            // binding.minute. It then searches again with the current text, so tags and word
            // always filter together.
            tagAdapter = TagFilterAdapter(it, searchTags) { tags ->
                binding.minute = tags.size
                viewModel.searchDevices(binding.editSearchWord.text.toString(), tags)
            }
        }
        binding.listSearchTag.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        binding.contentLayout.setOnClickListener {
            binding.editSearchWord.showDropDown()
        }

        binding.listSearchTag.adapter = tagAdapter
        binding.editSearchWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including the programmatic setText calls below, starts a new search
                // with the checked tags.
                viewModel.searchDevices(editable.toString(), tagAdapter.checkedTags)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 回転復帰では前回値を復元しない。
        if (savedInstanceState == null) {
            // Setting the saved word fires the text watcher, so the first search runs with it.
            viewModel.getSearchWord()?.let { binding.editSearchWord.setText(it) }
        }

        // Choosing any name ends the screen at once; the saved word is whatever text the view
        // holds at that moment.
        binding.editSearchWord.setOnItemClickListener { _, _, _, _ ->
            applySearchAndFinish()
        }
        binding.editSearchWord.setOnEditorActionListener { textView, actionId, event ->
            Log.d(TAG, "onEditorAction($textView, $actionId, $event)")
            // A null event means the Done action came from the soft keyboard rather than a key
            // press. In that case the keyboard is hidden. In every case the dropdown is shown and
            // the action is consumed.
            if (actionId == EditorInfo.IME_ACTION_DONE && event == null) {
                (textView.context.getSystemService(InputMethodManager::class.java))?.let {
                    it.hideSoftInputFromWindow(textView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            binding.editSearchWord.showDropDown()
            true
        }
        binding.editSearchWord.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.editSearchWord.showDropDown()
        }

        binding.saveButton.setOnClickListener {
            applySearchAndFinish()
        }

        binding.dividerView.setOnClickListener {
            // Clearing the text fires the watcher, which re-runs the search with an empty word.
            binding.editSearchWord.setText("")
        }

        // ドロップダウンの高さを調整する
        binding.spacer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val height = bottom - top
            // The dropdown is at least the dimension resource tall and grows to fill the spacer.
            // With a 300px resource, a 800px spacer gives 800 and a 200px spacer gives 300. If
            // context is null, the spacer height alone is used.
            if (height > 0) {
                binding.editSearchWord.dropDownHeight =
                    max(
                        context?.resources?.getDimensionPixelSize(R.dimen.camera_search_drop_down_height) ?: 0,
                        height
                    )

                // ドロップダウンの表示位置を更新する
                dropDownAdapter?.notifyDataSetChanged()
                // Re-showing the dropdown moves it to match the new height.
                binding.editSearchWord.showDropDown()
            }
        }

        viewModel.tagListResult.observe(viewLifecycleOwner, Observer<ProgressiveList<Pair<String, String>>> {
            // Tags are replaced as a whole, and binding.mode takes their count.
            tagAdapter.tags = it
            tagAdapter.notifyDataSetChanged()

            binding.mode = it.size
        })
        val deviceListObserver = DeviceListObserver(view)
        viewModel.deviceListResult.observe(viewLifecycleOwner, deviceListObserver)
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, InvalidTokenObserver(deviceListObserver))

        // ソフトキーボードを表示する
        (binding.editSearchWord.context.getSystemService(InputMethodManager::class.java))?.let {
            it.showSoftInput(binding.editSearchWord, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Saves only while attached to an activity, so a detached call does nothing.
     */
    private fun applySearchAndFinish() {
        activity?.let { activity ->
            viewModel.saveSearchWord(binding.editSearchWord.text.toString())
            viewModel.saveSearchTags(tagAdapter.checkedTags)
            activity.finish()
        }
    }

    /**
     * Fills the name dropdown with the devices that the search found.
     */
    inner class DeviceListObserver(private val view: View) : Observer<ProgressiveList<Device>> {
        val hostFragment: CameraFilterFragment get() = this@CameraFilterFragment

        override fun onChanged(list: ProgressiveList<Device>) {
            context?.let { ctx ->
                binding.hour = list.maxSize
                dropDownAdapter = DeviceNameAdapter(
                    ctx,
                    R.layout.item_dropdown_camera_search,
                    Array(list.size) { i -> list[i].setting.name }
                )
                binding.editSearchWord.setAdapter(dropDownAdapter)

                // showDropDown needs a window, so results that arrive before the view is attached
                // only set the adapter.
                if (view.isAttachedToWindow) {
                    binding.editSearchWord.showDropDown()
                }
            }
        }
    }

    internal class DeviceNameAdapter(
        context: Context,
        resource: Int,
        objects: Array<String>
    ) : ArrayAdapter<String>(context, resource, objects) {

        private val items: Array<String> = objects

        /**
         * The filter ignores the constraint and always returns all items, since matching is done
         * by the view model's search. Without this, the view would filter the names a second time
         * against the typed text.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    return FilterResults().apply {
                        count = items.size
                        values = items
                    }
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // With zero items the adapter reports itself invalidated rather than changed.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = CameraFilterFragment::class.simpleName
    }
}

// The binding names the search views by their role; this screen by their ids.
private val AutoCompleteBaseBinding.editSearchWord get() = dropdownInput
private val AutoCompleteBaseBinding.listSearchTag get() = optionList
