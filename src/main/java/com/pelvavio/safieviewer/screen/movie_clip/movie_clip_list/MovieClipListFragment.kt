/*
 * Shows devices and their movie clips in a RecyclerView and loads more data through the view model
 * as the adapter asks for positions. Clip actions (edit, download, remove, play) open dialogs
 * whose results come back through onActivityResult, matched by request code. The chosen clip and
 * its parent and child indices are stored in fields before a dialog opens and are read when its
 * result arrives. Each created view gets a new view model coroutine scope and its observers;
 * onDestroyView clears the adapter, replaces four LiveData holders and cancels that scope.
 */
package com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.service.DownloadService
import app.movieclip.list.DeviceListObserver
import app.movieclip.list.ErrorMessageObserver
import app.movieclip.list.AuthorizedUrlObserver
import app.movieclip.list.FetchThumbnailCoroutine
import app.movieclip.list.MovieClipEditObserver
import app.movieclip.list.MovieClipListObserver
import app.movieclip.list.MovieClipListViewModel
import app.movieclip.list.ProgressObserver
import app.movieclip.list.UpdateMovieClipNameCoroutine
import app.movieclip.list.deleteMovieClip
import app.movieclip.list.fetchAuthorizedMovieClipUrl
import app.movieclip.list.fetchMovieClipDeviceList
import app.movieclip.list.adapter.MovieClipDeviceAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MovieClipListFragment: Fragment() {

    companion object {
        val TAG = MovieClipListFragment::class.java.simpleName
    }

    /**
     * Assigned only in onViewCreated and also handed to the view model, so the view model and this
     * fragment share the same device and clip collections.
     */
    lateinit var deviceAdapter: MovieClipDeviceAdapter
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    val viewModel: MovieClipListViewModel by viewModel()

    /**
     * Clip whose dialog or permission result is still awaited; it is cleared once consumed, so a
     * stray result with nothing pending is ignored.
     */
    private var pendingMovieClip: MovieClip? = null
    /**
     * Both indices stay -1 until an EDIT or REMOVE action is chosen, and are then passed to the
     * rename or delete call so the view model can find the row.
     */
    private var selectedIndex: Int = -1
    private var selectedChildIndex: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_movie_clip_list, container, false)
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            it.show()
            it.setTitle(R.string.sidemenu_movie_clip)
        }
    }

    /**
     * Replacing the four LiveData holders gives the next view's observers holders with no value,
     * so old results are not delivered again; deviceList, positionLiveData, tokenExpired and
     * progressState are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        deviceAdapter.clipsByDevice.clear()
        deviceAdapter.devices = listOf()
        viewModel.reset()
        viewModel.clipListState = MutableLiveData()
        viewModel.updateResult = MutableLiveData()
        viewModel.errorMessage = MutableLiveData()
        viewModel.deleteMessage = MutableLiveData()
        viewModel.viewModelScope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let { ctx ->
            deviceAdapter = MovieClipDeviceAdapter(ctx, { position ->
                if(viewModel.totalCount <= viewModel.fetchLimit){
                    viewModel.fetchLimit = viewModel.totalCount
                    viewModel.fetchListAt(position, 0)
                    return@MovieClipDeviceAdapter
                }

                // The limit never stays below the number of devices already known.
                if(viewModel.fetchLimit < viewModel.deviceCount){
                    viewModel.fetchLimit = viewModel.deviceCount
                }

                // Fetch further devices once the page moves past the current limit (100 ahead)
                val forwardSlide = position + 100
                // Example: with fetchLimit 100, position 0 gives 100 and only fetches clips, while
                // position 30 gives 130, raises the limit to 130 and starts a device fetch from
                // 30.
                if(forwardSlide <= viewModel.fetchLimit){
                    viewModel.fetchListAt(position, 0)
                } else {
                    viewModel.fetchLimit = forwardSlide
                    if(!viewModel.isLoading) {
                        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.fetchMovieClipDeviceList(position) }
                    } else {
                        // While a device fetch is running, clips are still fetched for this
                        // position, but only if some devices are already loaded.
                        if(viewModel.deviceCount != 0) {
                            viewModel.fetchListAt(position, 0)
                        }
                    }
                }
            }, { imageUrl, position, childPosition ->
                viewModel.fetchListAt(position, childPosition)
                // Fetches clips for the row, then looks up its thumbnail; on a miss it starts a
                // download on the scope's IO dispatcher and returns null, so the adapter gets no
                // image yet.
                val imageBitmap = viewModel.thumbnailCache[imageUrl]
                if (imageBitmap == null) {
                    viewModel.viewModelScope.launch { FetchThumbnailCoroutine(viewModel, imageUrl, position).run() }
                }

                imageBitmap

            }, { movieClip, config, parentIndex, childIndex ->
                pendingMovieClip = movieClip
                // EDIT and REMOVE record the indices because their results need them; DOWNLOAD
                // needs only the pending clip.
                when (config) {
                    MovieClipListFragment.MovieClipAction.EDIT -> {
                        selectedIndex = parentIndex
                        selectedChildIndex = childIndex
                        MovieClipInfoDialogFragment.show(this, config.requestCode, movieClip)
                    }
                    MovieClipListFragment.MovieClipAction.DOWNLOAD -> {
                        OkCancelPreferenceDialogFragment.showOkCancel(
                            this,
                            config.requestCode,
                            null,
                            context?.getString(R.string.movieclip_download_to_camera_roll, movieClip.name) ?: "",
                            false
                        )
                    }
                    MovieClipListFragment.MovieClipAction.REMOVE -> {
                        selectedIndex = parentIndex
                        selectedChildIndex = childIndex
                        OkCancelPreferenceDialogFragment.showOkCancel(
                            this,
                            config.requestCode,
                            null,
                            context?.getString(R.string.movieclip_confirm_to_delete, movieClip.name) ?: "",
                            false
                        )
                    }
                    MovieClipListFragment.MovieClipAction.PLAY -> {
                        activity?.let {
                            // Playing opens no dialog, so the pending clip is cleared at once and
                            // the authorized URL is fetched on the main thread.
                            pendingMovieClip = null
                            viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.fetchAuthorizedMovieClipUrl(movieClip) }
                        }
                    }
                }
            })
            viewModel.deviceAdapter = deviceAdapter
        }
        view.findViewById<RecyclerView>(R.id.layoutMovieClipDeviceList).adapter = deviceAdapter

        mSwipeRefresh = view.findViewById(R.id.swipe_refresh)
        mSwipeRefresh.setOnRefreshListener {
            // A refresh during a load only stops the spinner; otherwise swiping is disabled, all
            // cached data is cleared and loading starts again from the device list.
            if(viewModel.isLoading) {
                mSwipeRefresh.isRefreshing = false
            } else{
                mSwipeRefresh.isEnabled = false
                deviceAdapter.clipsByDevice.clear()
                deviceAdapter.devices = listOf()
                viewModel.reset()

                viewModel.fetchDeviceList()
            }
        }


        // The scope must be rebuilt before fetchDeviceList because onDestroyView cancels the
        // previous one; launches without a dispatcher (thumbnails, rename) run on IO.
        viewModel.viewModelScope = CoroutineScope(Job() + Dispatchers.IO)
        viewModel.fetchDeviceList()

        viewModel.deviceList.observe(viewLifecycleOwner, DeviceListObserver(this))
        viewModel.clipListState.observe(viewLifecycleOwner, MovieClipListObserver(this))
        viewModel.positionLiveData.observe(viewLifecycleOwner, ProgressObserver(this))
        viewModel.updateResult.observe(viewLifecycleOwner, MovieClipEditObserver(this))
        viewModel.deleteMessage.observe(viewLifecycleOwner, AuthorizedUrlObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorMessageObserver(this))
        // tokenExpired uses n = 0 (token dialog) and progressState uses n = 1 (client IP dialog).
        viewModel.tokenExpired.observe(viewLifecycleOwner, InvalidDialogObserver<Boolean?>(n = 0, self = this))
        viewModel.progressState.observe(viewLifecycleOwner, InvalidDialogObserver<Boolean?>(n = 1, self = this))
    }

    /**
     * The value passed to onChanged is ignored, so any change, null included, shows the dialog
     * chosen by n; any n other than 0 or 1 does nothing.
     */
    class InvalidDialogObserver<T>(private val n: Int, private val self: MovieClipListFragment): Observer<T> {
        override fun onChanged(t: T) {
            when (n) {
                0 -> {
                    InvalidTokenDialogFragment.show(self.requireFragmentManager())
                }
                1 -> {
                    InvalidClientIpDialogFragment.show(self.requireFragmentManager())
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The pending clip is cleared before the result code is checked, so a cancelled dialog
        // drops it.
        val clip = pendingMovieClip ?: return
        pendingMovieClip = null
        if (resultCode != android.app.Activity.RESULT_OK) return

        when (requestCode) {
            MovieClipAction.EDIT.requestCode -> {
                // A result without a name in EXTRA_TEXT changes nothing.
                val name = data?.getStringExtra(Intent.EXTRA_TEXT) ?: return
                viewModel.viewModelScope.launch { UpdateMovieClipNameCoroutine(
                    viewModel,
                    clip,
                    name,
                    selectedIndex,
                    selectedChildIndex
                ).run() }
            }
            MovieClipAction.DOWNLOAD.requestCode -> {
                val activity = activity ?: return
                // Without the write permission, the clip is put back as pending so the permission
                // result can start the download.
                if (checkExternalPermission()) {
                    DownloadService.startDownload(activity, clip.url.file)
                } else {
                    pendingMovieClip = clip
                    if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The message is chosen by comparing the application label; 213 is the
                        // code for this rationale dialog and is handled below.
                        val noStringRes = if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") R.string.bottom_text_no_accessibility_to_photo_ccv else R.string.bottom_text_no_accessibility_to_photo
                        OkCancelPreferenceDialogFragment.showWithCancel(
                            this, 213,
                            null,
                            context?.getString(noStringRes) ?: "",
                            R.string.bottom_text_to_setting,
                            false
                        )
                    } else {
                        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 212)
                    }
                }
            }
            // Confirming the rationale dialog requests the permission with code 212, again keeping
            // the clip pending.
            213 -> {
                activity ?: return
                pendingMovieClip = clip
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 212)
            }
            MovieClipAction.REMOVE.requestCode -> {
                // Deletion runs on the main thread and uses the indices recorded when REMOVE was
                // chosen.
                viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.deleteMovieClip(
                    clip,
                    selectedIndex,
                    selectedChildIndex
                ) }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when {
            // Only code 212 is handled, and only when at least one grant succeeded; on denial the
            // clip stays pending until the next dialog result replaces or clears it.
            requestCode == 212 && grantResults.contains(PackageManager.PERMISSION_GRANTED) -> {
                val clip = pendingMovieClip ?: return
                pendingMovieClip = null
                val activity = activity ?: return
                DownloadService.startDownload(activity, clip.url.file)
            }
        }
    }

    /**
     * Returns false when the fragment has no activity, which sends the download path to the
     * permission request.
     */
    private fun checkExternalPermission(): Boolean { return ActivityCompat.checkSelfPermission(activity ?: return false, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED }

    //region enum
    enum class MovieClipAction(val requestCode: Int) {
        /**
         * Each code goes to the dialog and is matched back in onActivityResult; 212 and 213 are
         * kept apart for the permission flow, and PLAY's code is not matched there because it
         * opens no dialog.
         */
        EDIT(201),
        DOWNLOAD(211),
        REMOVE(221),
        PLAY(231),
    }
    //endregion
}
