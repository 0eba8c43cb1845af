/*
 * Loads the monthly subscription record list for the credit card statement screen. fetchList
 * launches a coroutine on a main-thread scope, asks the use case for the months and publishes the
 * list to records, or on failure raises invalidTokenEvent or sets errorMessage; fragment observers
 * react to each field. onCleared cancels the scope, dropping any fetch still in flight.
 */
package app.usersettings.creditcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionRecordUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * クレジットカード明細画面のイベントを処理するオブジェクトクラス
 * @property fetchSubscriptionRecordUseCase 月別明細 リスト取得 ユースケースクラス
 */
class CreditCardStatementViewModel(
    val fetchSubscriptionRecordUseCase: FetchSubscriptionRecordUseCase
) : ViewModel() {

    /**
     * The main dispatcher keeps the LiveData writes below on the main thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /** 認証トークンが無効となったイベント用  **/
    val invalidTokenEvent = MutableLiveData<Boolean>()

    /** 月別明細 リストの取得結果 **/
    val records = MutableLiveData<List<SubscriptionRecordMonth>>()

    /** エラーメッセージ **/
    val errorMessage = MutableLiveData<String>()

    /** 月別明細 リストを取得する */
    fun fetchList() {
        scope.launch {
            val result = fetchSubscriptionRecordUseCase.executeMonth()
            if (result.isSuccess) {
                records.value = result.data
            } else {
                // "invalid_token" becomes invalidTokenEvent = true; any other message goes to
                // errorMessage as text.
                when (result.message) {
                    "invalid_token" -> invalidTokenEvent.value = true
                    else -> errorMessage.value = result.message
                }
            }
        }
    }

    /** 本ViewModelクラスの 破棄処理 **/
    override fun onCleared() {
        scope.cancel()
    }
}
