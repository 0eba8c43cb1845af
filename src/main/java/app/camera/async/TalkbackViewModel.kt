/*
 * Holds the talkback use cases, the device id, the codec and live data for token and error state,
 * plus an IO-dispatched coroutine scope whose jobs are cancelled when the view model is cleared.
 */
package app.camera.async

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchTalkbackCodecUseCase
import com.pelvavio.safieviewer.domain.usecase.TalkbackManagerUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class TalkbackViewModel(
    val fetchTalkbackCodecUseCase: FetchTalkbackCodecUseCase,
    val talkbackManagerUseCase: TalkbackManagerUseCase
) : ViewModel()
{
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Must be assigned before it is read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String

    var tokenInvalid = MutableLiveData<Boolean>()

    var errorMessage = MutableLiveData<String>()

    /**
     * The talkback codec last fetched, sent when the socket is opened.
     */
    var codec = ""

    override fun onCleared() {
       scope.cancel()
    }
}
