/*
 * Lets the user reorder camera thumbnails by dragging in all four directions, but only while the
 * view model reports isPaused; swiping is never enabled. Each move reorders a copy of the rows the
 * adapter shows and posts that copy as the new list. When the (moved id, target id,
 * "after"/"before") triple differs from the last one stored in filterParams, it also launches
 * changeDeviceOrder in the view model scope.
 */
package app.camera.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.camera.list2.CameraListAdapter
import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import kotlinx.coroutines.launch

class DeviceDragCallback(
    private val viewModel: CameraListViewModel
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 allows no drag or swipe direction for this row.
        return if (!viewModel.isPaused) {
            // 비활성화 상태에서는 이동 막기
            0
        } else {
            // 이동 허용 플래그
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

            val swipeFlags = 0

            makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The rows on screen, to which these positions refer (the list value may be ahead of them).
        val currentList = (recyclerView.adapter as? CameraListAdapter)?.currentList
            ?.filterIsInstance<CameraThumbnailEntity>()?.toMutableList() ?: return false
        val fromPosition = source.adapterPosition
        val toPosition = target.adapterPosition

        val fromThumb = currentList.getOrNull(fromPosition) ?: return false
        val toThumb = currentList.getOrNull(toPosition) ?: return false

        // Removing and then inserting puts the moved row at the target index: moving from 1 to 3
        // in [A,B,C,D] gives [A,C,D,B].
        currentList.removeAt(fromPosition)
        currentList.add(toPosition, fromThumb)

        // Moving down, as in 1 to 3, sends "after" the target's device; moving up sends "before"
        // it.
        val position = if (fromPosition < toPosition) "after" else "before"
        val newParam = Triple(fromThumb.device.deviceId, toThumb.device.deviceId, position)
        // Repeated onMove calls for the same pair produce the same triple, and this check keeps
        // them from launching duplicate order changes.
        if (newParam != viewModel.filterParams) {
            viewModel.filterParams = newParam
            viewModel.scope.launch {
                changeDeviceOrder(viewModel, fromThumb.device.deviceId, toThumb.device.deviceId, position)
            }
        }
        viewModel.cameraThumbnailList.postValue(currentList) // UI 갱신
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 사용하지 않음: 스와이프 비활성화
    }
}
