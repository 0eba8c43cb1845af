/*
 * Scroll listener that pages in more cameras when the list nears its end. On each scroll it
 * compares the visible window with the item count. If the listener is a
 * CameraListFragment.ScrollListener, it asks that fragment's view model for the next page. A
 * search text or device selection picks the filtered loader, and otherwise the plain load-more
 * loader runs. hasNextPage and isLoading on the view model stop needless or duplicate loads.
 */
package app.ui.input

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.list.LoadFilteredDevicesCoroutine
import app.camera.list.LoadMoreDevicesCoroutine
import com.pelvavio.safieviewer.screen.camera_list.CameraListFragment
import kotlinx.coroutines.launch

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = recyclerView.adapter
        // With no adapter set, the attached child view count stands in for the item total.
        val total = adapter?.itemCount ?: recyclerView.childCount
        val childCount = recyclerView.childCount
        // Unchecked cast, so the RecyclerView must use a LinearLayoutManager or a subclass, or
        // this throws ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // Load the next page once the end of the list is reached
        if (childCount + position + 1 >= total) {
            // Only this subclass triggers loading; other subclasses get no behaviour from this
            // method.
            if (this is CameraListFragment.ScrollListener) {
                with(fragment) {
                    // Search text is checked first. Both a search and a device selection use the
                    // filtered loader.
                    if (viewModel.searchText?.isNotEmpty() == true) {
                        viewModel.apply {
                            if (hasNextPage && !isLoading) {
                                // Set before launching so further scroll events skip launching
                                // until it is false again. The value is also posted to
                                // loadingState for observers.
                                isLoading = true
                                loadingState.postValue(isLoading)
                                scope.launch(block = LoadFilteredDevicesCoroutine(this))
                            }
                        }
                    } else if (viewModel.selectedDeviceIds?.isNotEmpty() == true) {
                        viewModel.apply {
                            if (hasNextPage && !isLoading) {
                                isLoading = true
                                loadingState.postValue(isLoading)
                                scope.launch(block = LoadFilteredDevicesCoroutine(this))
                            }
                        }
                    } else {
                        viewModel.apply {
                            if (hasNextPage && !isLoading) {
                                isLoading = true
                                loadingState.postValue(isLoading)
                                scope.launch(block = LoadMoreDevicesCoroutine(this))
                            }
                        }
                    }
                }
            }
        }
    }
}
