package app.camera.async

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.util.error.CallErrorType
import app.repository.AppPreferences
import com.pelvavio.safieviewer.data.model.Optional
import com.pelvavio.safieviewer.domain.usecase.impl.VoiceCallManagerListener
import com.pelvavio.safieviewer.domain.usecase.impl.VoiceCallManagerUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class VoiceCallViewModel(private val appSettingsRepository: AppPreferences) : ViewModel(), VoiceCallManagerListener {

    var accessToken = ""

    val scope = CoroutineScope(Job() + Dispatchers.IO)

    var voiceCallManager: VoiceCallManagerUseCaseImpl? = null

    val connectionEvent = MutableLiveData<Optional>()
    val hangUpEvent = MutableLiveData<Optional>()
    val socketErrorEvent = MutableLiveData<Optional>()
    val errorMessageId = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()

    public override fun onCleared() {
        scope.cancel()
    }

    fun initViewModel() {
        scope.launch {
            accessToken = appSettingsRepository.accessToken
        }
    }

    /**
     * Makes the call manager for the device (held with the application context, since the view
     * model outlives the screen) and reads the access token the call is opened with.
     */
    fun initVoiceCall(deviceId: String, context: Context) {
        voiceCallManager = VoiceCallManagerUseCaseImpl(deviceId, this, context.applicationContext)
        initViewModel()
    }

    /**
     * Tells the screen that the call is on, then opens the call on the IO scope; a failure comes
     * back through the listener methods below and ends in the hang-up event.
     */
    fun startVoiceCall() {
        connectionEvent.value = Optional()
        scope.launch { VoiceCallCoroutine(this@VoiceCallViewModel)() }
    }

    override fun onFail() {
        resetCallState()
    }

    override fun onDisconnect() {
        resetCallState()
    }

    /**
     * The first CallErrorType whose pattern matches the whole error string wins; with no match the
     * raw text is shown instead of a string resource.
     */
    override fun onCallError(error: String) {
        var type = CallErrorType.OTHER
        // The call is torn down before the message is chosen, so the hang-up event fires for every
        // call error.
        resetCallState()
        for (errorType in CallErrorType.values()) {
            val pattern = Pattern.compile(errorType.pattern)
            if (pattern.matcher(error).matches()) {
                type = errorType
                break
            }
        }
        if (type == CallErrorType.OTHER) {
            errorMessage.value = error
        } else {
            errorMessageId.value = type.messageId
        }
    }

    override fun onWebSocketError() {
        socketErrorEvent.value = Optional()
        resetCallState()
    }

    /**
     * Posts the hang-up event at once, while the manager's hangUp runs on the IO scope; cancelling
     * that scope in onCleared can drop a pending hangUp.
     */
    fun resetCallState() {
        hangUpEvent.value = Optional()
        scope.launch {
            voiceCallManager?.hangUp()
        }
    }
}
