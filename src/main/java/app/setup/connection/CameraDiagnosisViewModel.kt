/*
 * Runs support-share requests on a main-thread coroutine scope and reports each outcome through
 * its own LiveData. A success sets shareSuccessLiveData, the message "invalid_token" sets
 * tokenErrorLiveData, and any other failure posts its message text. clearLiveData sets the Boolean
 * results back to false between views. onCleared cancels the scope, so no work started here
 * outlives the ViewModel.
 */
package app.setup.connection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.usecase.CreateSupportShareUseCase
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * カメラ診断ViewModel
 */
class CameraDiagnosisViewModel(private val sendInquiryUseCase: SendInquiryUseCase, val createSupportShareUseCase: CreateSupportShareUseCase) : ViewModel() {
    /**
     * Owned by this ViewModel alone; every launch here uses it, and onCleared cancels it.
     */
    private val scope: CoroutineScope
    /**
     * TokenErrorLiveData
     */
    val tokenErrorLiveData = MutableLiveData<Boolean>()
    /**
     * InquiryResultLiveData
     */
    val inquiryResultLiveData = MutableLiveData<Boolean>()
    /**
     * ShareLiveData
     */
    val shareSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * MessageLiveData
     */
    val messageLiveData = MutableLiveData<String>()

    /**
     * Supportと共有
     * @param supportToken サポートトークン
     */
    fun shareWithSupport(supportToken: String?) {
        scope.launch {
            // A null token throws inside the launched coroutine, before any request is made.
            val result = createSupportShareUseCase.execute(supportToken!!)
            if (result.isSuccess) {
                shareSuccessLiveData.setValue(true)
            } else if (result.message == "invalid_token") {
                tokenErrorLiveData.setValue(true)
            } else {
                messageLiveData.setValue(result.message)
            }
        }
    }

    /**
     * Resets the results when the view goes, so a new view does not show the last result again.
     */
    fun clearLiveData() {
        // The observers shown for the share result act only on true, so a later false only hides
        // their progress bar and opens no dialog.
        tokenErrorLiveData.value = false
        inquiryResultLiveData.value = false
        shareSuccessLiveData.value = false
    }

    override fun onCleared() {
        // Cancels any request that is still running, so it never writes to this ViewModel's
        // LiveData after the ViewModel is cleared.
        scope.cancel()
    }

    init {
        // The Main dispatcher lets the launched blocks call setValue, which LiveData allows only
        // on the main thread.
        scope = CoroutineScope(Job() + Dispatchers.Main)
    }
}
