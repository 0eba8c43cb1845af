/*
 * Shows the user's cameras in a RecyclerView backed by CameraListViewModel. onViewCreated builds
 * the adapter and layout manager from the stored list style, starts the first load (all devices or
 * filtered), and observes the view model's LiveData to refill the adapter, redraw single rows, set
 * the action-bar title and open CameraActivity or error dialogs. The options menu switches between
 * browsing and a sort mode: entering it pauses the view model, stops thumbnail jobs and allows
 * drag reordering, and leaving it restarts them. The list style and the realtime flag are read
 * from and written to appSettingsRepository. onResume reloads from page zero when the filter
 * differs from the one recorded in lastDeviceIds and lastFilter, and onPause cancels thumbnail
 * jobs.
 */
package com.pelvavio.safieviewer.screen.camera_list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.domain.model.DeviceListStyle
import com.pelvavio.safieviewer.screen.camera.CameraActivity
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import app.camera.list.CameraListViewModel
import app.camera.list.DeviceDragCallback
import app.camera.list2.CameraListAdapter
import app.repository.AppPreferences
import app.ui.binding.ListRefreshBinding as FragmentCameraListBinding
import app.ui.input.EndlessScrollListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraListFragment : Fragment() {

    companion object {
        val TAG = CameraListFragment::class.java.simpleName
    }

    /**
     * Loads the next page of cameras when the list is scrolled to its end (see EndlessScrollListener).
     */
    class ScrollListener(val fragment: CameraListFragment) : EndlessScrollListener()

    /**
     * Obtained through Koin's viewModel delegate, so it is kept in this fragment's ViewModelStore
     * and survives view recreation, together with flags such as isInitialState.
     */
    val viewModel: CameraListViewModel by viewModel()
    /**
     * Assigned in onCreateView; onViewCreated, the menu handlers and the observers read it
     * afterwards.
     */
    private lateinit var binding: FragmentCameraListBinding

    private lateinit var listAdapter: CameraListAdapter
    /**
     * Holds either a LinearLayoutManager or a GridLayoutManager, which subclasses it, so the
     * scroll listener's first and last visible position queries work for every style; it is
     * replaced whenever the style changes.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Created in onViewCreated with a DeviceDragCallback; drags start from the selectedViewHolder
     * observer.
     */
    private lateinit var itemTouchHelper: androidx.recyclerview.widget.ItemTouchHelper

    /**
     * Fragment arguments: a deviceid makes onViewCreated fetch that device once, and timestamp and
     * type are passed on when devicesEvent opens the camera.
     */
    private val deviceId : String? by lazy { arguments?.getString("deviceid") }
    private val timestamp : String? by lazy { arguments?.getString("timestamp") }
    private val type : String? by lazy { arguments?.getString("type") }

    private var bottomNavigationView: BottomNavigationView? = null
    /**
     * True between the sort and complete menu actions; while it is set, tapping a device does not
     * open CameraActivity.
     */
    private var isSorting = false

    /**
     * Assigned only in onPrepareOptionsMenu, so the sort and complete handlers depend on the menu
     * having been prepared first.
     */
    private lateinit var menuItems : Menu

    // Device フィルターが変更された場合に再表示する。
    private var lastDeviceIds: Set<String>? = null
    /**
     * Compared with the view model's current values in onResume; two nulls compare equal, so an
     * unset filter alone does not trigger a reload.
     */
    private var lastFilter: String? = null
    /**
     * Resolved lazily from Koin; its isInstallationFinished flag forces one reload in onResume and
     * is then cleared.
     */
    private val preferences : AppPreferences by lazy { get() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // メニュー追加するなら必須
        setHasOptionsMenu(true)

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentCameraListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true for every action it handles; style-group items that are already checked, and
     * items outside that group, return false so the default handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_camera_search -> {
                startActivity(Intent(requireContext(), CameraFilterActivity::class.java))
                return true
            }

            R.id.menu_sort_device -> {
                // Entering sort mode pauses the view model and, below, cancels all thumbnail jobs
                // so rows are not refreshed while being dragged; only the complete item stays
                // visible.
                viewModel.isPaused = true
                isSorting = true

                menuItems.findItem(R.id.menu_camera_search).isVisible = false
                menuItems.findItem(R.id.menu_camera_row).isVisible = false
                menuItems.findItem(R.id.menu_sort_device).isVisible = false
                menuItems.findItem(R.id.menu_complete).isVisible = true
                // Only the camera_list item of the bottom navigation is disabled; the other tabs
                // stay usable during sorting.
                bottomNavigationView?.menu?.let { menu->
                    menu.forEach {item ->
                        if(item.itemId == R.id.menu_camera_list)
                            item.isEnabled = false
                    }
                }

                // The sort guide is shown on entry; tapping it hides it again.
                binding.sortGuideline.visibility = View.VISIBLE

                viewModel.cancelAllThumbnailJob()
                return true
            }

            R.id.menu_complete -> {
                // Leaving sort mode reverses each change made on entry, then restarts the interval
                // job and requests thumbnails again, because they were cancelled when sorting
                // began.
                viewModel.isPaused = false
                isSorting = false

                menuItems.findItem(R.id.menu_camera_search).isVisible = true
                menuItems.findItem(R.id.menu_camera_row).isVisible = true
                menuItems.findItem(R.id.menu_sort_device).isVisible = true
                menuItems.findItem(R.id.menu_complete).isVisible = false
                bottomNavigationView?.menu?.let { menu->
                    menu.forEach {item ->
                        if(item.itemId == R.id.menu_camera_list)
                            item.isEnabled = true
                    }
                }

                binding.sortGuideline.visibility = View.GONE

                viewModel.startIntervalCountJob()
                viewModel.loadThumbnails()
                return true
            }
            R.id.menu_camera_list_realtime_update -> { // realtime update

                // チェック状態をトグル
                val nextSelected = !item.isChecked

                // The same setting sets the check mark in onCreateOptionsMenu and picks realtime
                // thumbnails in the view model.
                viewModel.appSettingsRepository.isRealtimeUpdateEnabled = nextSelected

                // The menu does not toggle checkable items itself, so the new state is applied
                // here after being saved.
                item.isChecked = nextSelected

                // Restarts the thumbnail jobs so the changed realtime setting takes effect at
                // once.
                viewModel.rebootThumbnailJobs()

                return true
            }
            else -> {
                // Everything else is handled only when it belongs to the list-style group; picking
                // the style that is already checked changes nothing.
                if (item.groupId != R.id.group_camera_list_style) {
                    return false
                }

                if (item.isChecked) {
                    return false
                }

                // The menu item's order value is the key passed to DeviceListStyle.of. LIST yields
                // a plain LinearLayoutManager, and any other style yields a grid with its column
                // count, so a three-column style gives GridLayoutManager(context, 3).
                val deviceListStyle = DeviceListStyle.of(item.order)
                linearLayoutManager = if(deviceListStyle == DeviceListStyle.LIST) {
                    LinearLayoutManager(context)
                } else {
                    GridLayoutManager(context, deviceListStyle.columnCount)
                }

                binding.deviceList.layoutManager = linearLayoutManager

                // The adapter gets the same style and is refreshed so its item layouts match the
                // new layout manager.
                listAdapter.listStyle = deviceListStyle
                listAdapter.refreshEntities()

                item.isChecked = true

                // Persisted so that onViewCreated and onCreateOptionsMenu restore this style next
                // time.
                viewModel.appSettingsRepository.deviceListStyle = deviceListStyle

                viewModel.rebootThumbnailJobs()

                return true
            }
        }
    }

    /**
     * Sets a fixed title, which the count observers later replace, then inflates the menu, tints
     * three icons white and checks the items for the stored style and realtime flag; none of that
     * runs when the fragment has no context.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.let {
                it.show()
                it.setTitle(R.string.camera_list)
            }
        }

        inflater.inflate(R.menu.menu_camera_list, menu)

        val context = context
        context?.let { ctx ->
            val tintColor = ctx.getColor(R.color.white)

            menu.findItem(R.id.menu_camera_search)?.let { menuItem ->
                ctx.getDrawable(R.drawable.icn_search)?.let { drawable ->
                    drawable.setTint(tintColor)
                    menuItem.icon = drawable
                }
            }

            menu.findItem(R.id.menu_camera_row)?.let { menuItem ->
                ctx.getDrawable(R.drawable.icn_sort_green)?.let { drawable ->
                    drawable.setTint(tintColor)
                    menuItem.icon = drawable
                }
            }

            menu.findItem(R.id.menu_sort_device)?.let { menuItem ->
                ctx.getDrawable(R.drawable.icn_swap)?.let { drawable ->
                    drawable.setTint(tintColor)
                    menuItem.icon = drawable
                }
            }
            val currentStyle = viewModel.appSettingsRepository.deviceListStyle

            // LIST maps to its own item and the other styles map by column count, 1 to 3; any
            // other count finds no item, so it is neither titled nor checked.
            for (deviceListStyle in DeviceListStyle.values()) {
                val item: MenuItem? = if (deviceListStyle == DeviceListStyle.LIST) {
                    menu.findItem(R.id.menu_camera_list_list)
                } else {
                    when (deviceListStyle.columnCount) {
                        1 -> menu.findItem(R.id.menu_camera_list_column_1)
                        2 -> menu.findItem(R.id.menu_camera_list_column_2)
                        3 -> menu.findItem(R.id.menu_camera_list_column_3)
                        else -> null
                    }?.apply {
                        // Each column item's title is formatted with its count, so the two-column
                        // item shows device_list_column formatted with 2.
                        title = getString(
                            R.string.device_list_column,
                            deviceListStyle.columnCount
                        )
                    }
                }

                if ((deviceListStyle == currentStyle) && item != null) {
                    item.isChecked = true
                }
            }

            // change thumbnails
            val changeThumnailItem = menu.findItem(R.id.menu_camera_list_realtime_update)
            // The check mark mirrors the stored realtime flag, which the toggle handler writes
            // back.
            changeThumnailItem.isChecked = viewModel.appSettingsRepository.isRealtimeUpdateEnabled
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context nothing is set up, and no observers or loads start.
        val context = context?: return

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val deviceListStyle = viewModel.appSettingsRepository.deviceListStyle
        listAdapter = CameraListAdapter(viewModel).apply {
            listStyle = deviceListStyle
            refreshEntities()
        }

        linearLayoutManager = if (deviceListStyle == DeviceListStyle.LIST) {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, deviceListStyle.columnCount)
        }

        // The callback receives the view model so that drag moves can be reported to it.
        itemTouchHelper = androidx.recyclerview.widget.ItemTouchHelper(DeviceDragCallback(viewModel))
        itemTouchHelper.attachToRecyclerView(binding.deviceList)

        binding.deviceList.adapter = listAdapter
        binding.deviceList.layoutManager = linearLayoutManager
        binding.deviceList.addItemDecoration(itemTouchHelper)

        bottomNavigationView = activity?.findViewById(R.id.navigationMain)

        binding.sortGuideline.visibility = View.GONE
        binding.sortGuideline.setOnClickListener {
            binding.sortGuideline.visibility = View.GONE
        }
        // Existing listeners are cleared first, so recreating the view does not stack duplicate
        // scroll listeners.
        binding.deviceList.clearOnScrollListeners()
        binding.deviceList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            // On every scroll the visible range is sent to the view model before thumbnails are
            // requested, so loading follows the rows on screen.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.setFirstVisibleIndex(linearLayoutManager.findFirstVisibleItemPosition())
                viewModel.setLastVisibleIndex(linearLayoutManager.findLastVisibleItemPosition())
                viewModel.loadThumbnails()
            }
        })
        // Pages in further cameras when the end of the list is reached.
        binding.deviceList.addOnScrollListener(ScrollListener(this))

        (binding.deviceList.itemAnimator as androidx.recyclerview.widget.DefaultItemAnimator).supportsChangeAnimations = false


        // 最上部からの引っ張り更新の設定
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.colorPrimary)

            setOnRefreshListener {
                // Pull to refresh resets paging to index 0 and clears the loading flags before the
                // first page is requested again.
                viewModel.hasNextPage = false
                viewModel.nextIndex = 0
                viewModel.isLoading = false
                viewModel.loadingState.value = false

                val selectedDeviceIds = viewModel.selectedDeviceIds
                val searchText =  viewModel.searchText

                // A filtered load is used when any device id is selected or the search text is
                // non-empty, with null counted as empty; ids null and text "" call
                // loadAllDevicesFirst.
                if((selectedDeviceIds?.size?:0) <= 0 && (searchText?.length?:0) <= 0) {
                    viewModel.loadAllDevicesFirst()
                }else {
                    viewModel.loadFilteredDevicesFirst()
                }
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            it?.let {isLoading->
                if(!isLoading)
                    // Only a false value stops the spinner; a true value leaves it as it is.
                    binding.swipeRefresh.isRefreshing = false
            }
        })
        viewModel.deviceCount.observe(viewLifecycleOwner, Observer {
            it?.let {count->
                (activity as? AppCompatActivity)?.let {
                    it.supportActionBar?.let {
                        it.show()
                        // Both count observers set the title, so whichever emitted last decides
                        // it; the filtered one formats both values of its pair.
                        val title = getString(R.string.camera_list_all, count)
                        it.title = title
                    }

                }
            }
        })
        viewModel.filteredCount.observe(viewLifecycleOwner, Observer {
            it?.let {counts->
                (activity as? AppCompatActivity)?.let {
                    it.supportActionBar?.let {
                        it.show()
                        val title = getString(R.string.camera_list_filtering, counts.first, counts.second)
                        it.title = title
                    }

                }
            }
        })

        viewModel.cameraThumbnailList.observe(viewLifecycleOwner, Observer {
            it?.let {
                // A new list replaces the adapter's entities, then bitmaps are requested for them.
                listAdapter.entities = it
                listAdapter.refreshEntities()
                viewModel.loadBitmaps()
            }
        })

        viewModel.thumbnailUpdatedPosition.observe(viewLifecycleOwner, Observer {
            it?.let {
                // A range of length 1 redraws just the row whose thumbnail changed; the next
                // observer does the same for each position in a batch.
                listAdapter.notifyItemRangeChanged(it, 1)

            }
        })

        viewModel.updatedPositions.observe(viewLifecycleOwner, Observer {
            it?.let {positions->
                positions.forEach { position->
                    listAdapter.notifyItemRangeChanged(position, 1)
                }

            }
        })

        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, Observer {
            // The event's value is ignored; each emission shows the dialog on the parent fragment
            // manager.
            parentFragmentManager.let{fm->
                InvalidTokenDialogFragment.show(fm)
            }
        })

        viewModel.invalidClientIpEvent.observe(viewLifecycleOwner, Observer {
            parentFragmentManager.let{fm->
                InvalidClientIpDialogFragment.show(fm)
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            it?.let {message->

                if( message == "timeout") {

                    OkCancelPreferenceDialogFragment.showOk(this,
                        102,
                        null, getString(R.string.device_list_timeout), false)
                }else {

                    try {
                        val error = (Gson().fromJson(message, ErrorData::class.java))

                        when {
                            error.errorDescription == "device not found" -> {
                                // NOTE: 選択したカメラはすでに削除されてる
                                OkCancelPreferenceDialogFragment.showCustomOk(
                                    this,
                                    102,
                                    null,
                                    getString(R.string.api_error_description_device_not_found)
                                )
                            }
                            error.errorDescription == "not permitted" -> {
                                // NOTE: 選択したカメラの権限がない
                                OkCancelPreferenceDialogFragment.showCustomOk(
                                    this,
                                    102,
                                    null,
                                    getString(R.string.camera_list_no_permission)
                                )
                            }
                            else -> {
                                OkCancelPreferenceDialogFragment.showCustomOk(this,
                                    102, null, error.errorDescription)
                            }
                        }


                    } catch (e: JsonSyntaxException) {
                        OkCancelPreferenceDialogFragment.showCustomOk(this,
                            102, null, message)
                    }
                }



            }
        })

        viewModel.devicesEvent.observe(viewLifecycleOwner, Observer {
            // contentIfNotHandled hands out the content once, so re-observing after the view is
            // recreated does not open the camera again; the first device is opened with the
            // timestamp and type from the arguments.
            it?.run {this.contentIfNotHandled}?.let { list ->
                viewModel.isInitialState = false

                CameraActivity.start(
                    requireContext(),
                    list[0],
                    timestamp?.toLong(),
                    type
                )
            }
        })

        viewModel.selectedDevice.observe(viewLifecycleOwner, Observer {
            // The event is consumed before the sorting check, so a tap made while sorting is
            // dropped rather than replayed afterwards.
            it?.run {this.contentIfNotHandled}?.let { device ->
                if(!isSorting)
                    CameraActivity.start(
                        requireContext(),
                        device,
                        null,
                        null
                    )
            }
        })

        viewModel.selectedViewHolder.observe(viewLifecycleOwner, Observer {
          // Starts a drag on the view holder the view model reports.
          it?.let { viewHolder->
              itemTouchHelper.startDrag(viewHolder)
          }
        })


        // get devices
        val selectedDeviceIds = viewModel.selectedDeviceIds
        val searchText =  viewModel.searchText

        // Records the filter this load used, so that onResume can tell whether it has changed
        // since.
        lastDeviceIds = viewModel.selectedDeviceIds
        lastFilter = viewModel.searchText

        if((selectedDeviceIds?.size?:0) <= 0 && (searchText?.length?:0) <= 0) {
            viewModel.loadAllDevicesFirst()
        }else {
            viewModel.loadFilteredDevicesFirst()
        }

        viewModel.startIntervalCountJob()

        deviceId?.let {
            // isInitialState is cleared before the fetch, so the deviceid argument is fetched once
            // per view model, even if the view is recreated.
            if(viewModel.isInitialState) {
                viewModel.isInitialState = false
                viewModel.fetchDevice(deviceId!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Thumbnail jobs stop while the screen is not in front; onResume requests them again.
        viewModel.cancelAllThumbnailJob()
    }

    override fun onResume() {
        super.onResume()

        // DeviceIndexFilter が変更されていた場合
        if(lastDeviceIds != viewModel.selectedDeviceIds || lastFilter != viewModel.searchText || preferences.isInstallationFinished) {
            preferences.isInstallationFinished = false

            lastDeviceIds = viewModel.selectedDeviceIds
            lastFilter = viewModel.searchText

            viewModel.hasNextPage = false
            viewModel.nextIndex = 0
            viewModel.isLoading = false
            viewModel.loadingState.value = false

            val selectedDeviceIds = viewModel.selectedDeviceIds
            val searchText =  viewModel.searchText

            if((selectedDeviceIds?.size?:0) <= 0 && (searchText?.length?:0) <= 0) {
                viewModel.loadAllDevicesFirst()
            }else {
                viewModel.loadFilteredDevicesFirst()
            }
        }

        // The interval job and thumbnails restart on every resume, whether or not a reload
        // happened.
        viewModel.startIntervalCountJob()

        // サムネイル取得要求
        viewModel.loadThumbnails()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItems = menu
    }
}

// The binding names the views of fragment_camera_list by their role; this screen by their ids.
private val FragmentCameraListBinding.deviceList get() = recyclerView
private val FragmentCameraListBinding.sortGuideline get() = container
/**
 * swipeRefresh takes the colour scheme, the refresh listener and the isRefreshing flag set in
 * onViewCreated.
 */
private val FragmentCameraListBinding.swipeRefresh get() = refreshLayout
