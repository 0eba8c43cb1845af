/*
 * Lists the events of one device with lazily loaded thumbnails. onCreate starts the first event
 * fetch and the polling for future events, and builds the adapter. The adapter's callbacks page
 * back in time, request a VOD stream at a tapped event's epoch through the shared CameraViewModel,
 * and map each event to a cached thumbnail or start its download. Thumbnails live in the list view
 * model's cache and are copied to and from the shared bitmapCache as the view is created and
 * destroyed, so they outlast the list while the parent's view model lives.
 */
package com.pelvavio.safieviewer.screen.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.EventListBaseBinding as FragmentCameraEventListBinding
import app.camera.async.CameraEventListViewModel
import app.camera.async.CameraViewModel
import app.camera.async.EventListObserver
import app.camera.async.EventRefreshObserver
import app.camera.event.list.EventListAdapter
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraEventListFragment : Fragment() {
    lateinit var adapter: EventListAdapter
    private lateinit var binding: FragmentCameraEventListBinding
    private val cameraViewModel by sharedViewModel<CameraViewModel>(from = { requireParentFragment() })
    private val eventListViewModel by viewModel<CameraEventListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getEventListViewModel().fetchDeviceEvents(getCameraViewModel().deviceId)
        adapter = EventListAdapter(
                context = requireContext(),
                onMoreEvent = { before ->
                    if (!getEventListViewModel().isEndReached) {
                        getEventListViewModel().fetchPastEvents(before, getCameraViewModel().deviceId)
                    }
                },
                onTapEvent = { event -> getCameraViewModel().fetchVODStream(event.epoch) },
                imageMapper = { event ->
                    getEventListViewModel().run {
                        // Events with an empty url never get a thumbnail; the adapter receives
                        // null for them.
                        if (event.url.isNotEmpty()) {
                            thumbnailCache[event.epoch]
                                    ?: run {
                                        // start at most one download per event, with a bounded number pending
                                        if (pendingThumbnails[event.epoch] != true && pendingThumbnails.size < 500) {
                                            pendingThumbnails[event.epoch] = true
                                            fetchThumbnail(event, getCameraViewModel().deviceId)
                                        }
                                        null
                                    }
                        } else {
                            null
                        }
                    }
                },
        )

        // fails fast if the placeholder thumbnail resource is missing
        ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_thumbnail)!!
        getEventListViewModel().pollFutureEvents(getCameraViewModel().deviceId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCameraEventListBinding.inflate(inflater, container, false)


        binding.backButton.setOnClickListener{_ -> fragmentManager?.popBackStack()
        }

        binding.listEvent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.listEvent.adapter = adapter

        // The shared cache is reused only when the shared view model already holds events. Fewer
        // than 100 cached bitmaps are copied without redrawing, while 100 or more are copied and
        // the whole list is redrawn.
        if (cameraViewModel.eventsLiveData.value != null) {
            if (cameraViewModel.bitmapCache.size < 100) {
                if (cameraViewModel.bitmapCache.isNotEmpty()) {
                    eventListViewModel.thumbnailCache.putAll(cameraViewModel.bitmapCache)
                }
            } else {
                eventListViewModel.thumbnailCache.putAll(cameraViewModel.bitmapCache)
                adapter.notifyDataSetChanged()
            }
        }

        getEventListViewModel().eventList.observe(viewLifecycleOwner, EventListObserver(this))
        getEventListViewModel().thumbnailUpdated.observe(viewLifecycleOwner, EventRefreshObserver(this))
        // The !! throws if deviceEvents ever posts null.
        getEventListViewModel().deviceEvents.observe(viewLifecycleOwner, Observer { events ->
            adapter.eventInfos = events!!
        })

        return binding.root
    }

    @JvmName("cameraViewModelOf") // the delegated property above has the JVM name getCameraViewModel
    private fun getCameraViewModel(): CameraViewModel {
        return cameraViewModel
    }

    @JvmName("eventListViewModelOf")
    private fun getEventListViewModel(): CameraEventListViewModel {
        return eventListViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The larger cache wins. If the shared cache holds 40 and the list holds 55, the shared
        // cache is replaced by a copy of the list's 55. With 55 shared and 40 in the list, nothing
        // changes.
        if (cameraViewModel.bitmapCache.size < eventListViewModel.thumbnailCache.size) {
            cameraViewModel.bitmapCache = eventListViewModel.thumbnailCache.toMutableMap()
        }
    }

    companion object {
        val TAG: String = CameraEventListFragment::class.java.simpleName
    }

}
