/*
 * Fetches one device snapshot for a given time and keeps it for saving. fetchSnapshot stores the
 * raw bytes and the time, then publishes a decoded Bitmap through snapshotBitmap; saveSnapshot in
 * SaveSnapshotJob later writes whichever form is held and sets saveResult. A failure with
 * invalid_token sets tokenExpired instead. If decoding runs out of memory, a second use case
 * returns a Bitmap directly and snapshotBytes is cleared, so saving falls back to that Bitmap.
 */
package app.camera.async

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotByteArrayUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotUseCase
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureBitmapUseCase
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureRawDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CaptureViewModel(
    val fetchDeviceSnapshotByteArrayUseCase: FetchDeviceSnapshotByteArrayUseCase,
    val fetchDeviceSnapshotUseCase: FetchDeviceSnapshotUseCase,
    val saveCaptureRawDataUseCase: SaveCaptureRawDataUseCase,
    val saveCaptureBitmapUseCase: SaveCaptureBitmapUseCase
) : ViewModel() {

    // スコープの作成
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    // 取得したスナップショットの生データ
    var snapshotBytes: ByteArray? = null

    var tokenExpired: MutableLiveData<Boolean> = MutableLiveData()

    // スナップショットが取得されたときの時間を保持するプロパティ
    var snapshotTime: Long = 0

    // LiveDataでスナップショットを公開
    val snapshotBitmap = MutableLiveData<Bitmap?>()

    // 保存の成否結果
    val saveResult = MutableLiveData<Boolean>()

    // ViewModelが破棄されるときにスコープをキャンセル
    override fun onCleared() {
        scope.cancel()
    }

    fun fetchSnapshot(deviceId: String, date: Long) {
        scope.launch {
            try {
                val result = fetchDeviceSnapshotByteArrayUseCase.execute(deviceId, date)
                if (result.isSuccess) {
                    snapshotBytes = result.data
                    snapshotTime = date
                    val imageBitmap = result.data?.let {
                        // decodeByteArray returns null for data it cannot decode, so
                        // snapshotBitmap can become null while snapshotBytes still holds the
                        // bytes.
                        BitmapFactory.decodeByteArray(it, 0, it.size)
                    }
                    snapshotBitmap.value = imageBitmap
                } else {
                    // Other failures leave the previous bytes, time and Bitmap in place.
                    if (result.message == "invalid_token") {
                        tokenExpired.value = true
                    } else if (result.message == "null_status") {
                        Log.d("null_status", "test_null_status")
                    }
                }
            } catch (e: OutOfMemoryError) {
                val result = fetchDeviceSnapshotUseCase.execute(deviceId, date)
                snapshotBytes = null // 明示的にバイト配列をnullに設定
                snapshotTime = date
                snapshotBitmap.value = result.data
            }
        }
    }
}
