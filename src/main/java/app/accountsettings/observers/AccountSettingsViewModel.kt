/*
 * Backs the account settings screens: each public action launches a coroutine on a main-thread
 * scope owned by the ViewModel, and fragments observe the LiveData fields for the outcome. Five of
 * the six actions hand the work to helper functions that take this ViewModel as their first
 * argument, while setVisitorsSettings calls its use case directly and sorts the result itself. The
 * scope lives until onCleared cancels it, so work still running when the ViewModel is cleared is
 * dropped.
 */
package app.accountsettings.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import com.pelvavio.safieviewer.domain.usecase.ChangeMailAddressUseCase
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteUserUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserVisitorsSettingsUseCase
import com.pelvavio.safieviewer.domain.usecase.SetUserVisitorsSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * アカウント設定 画面のイベントを処理するオブジェクトクラス
 * @property appSettingsRepository 端末内に保存する設定値取得用のオブジェクトクラス
 * @property changeMailAddressUseCase メールアドレス変更 ユースケースクラス
 * @property changePasswordUseCase パスワード変更 ユースケースクラス
 * @property fetchUserInformationUseCase ユーザー情報取得 ユースケースクラス
 * @property fetchUserVisitorsSettingsUseCase 訪問者情報の設定値取得 ユースケースクラス
 * @property setUserVisitorsSettingsUseCase 訪問者情報の設定値変更 ユースケースクラス
 * @property deleteUserUseCase ユーザー削除 ユースケースクラス
 */
class AccountSettingsViewModel(
    val appSettingsRepository: AppPreferences,
    val changeMailAddressUseCase: ChangeMailAddressUseCase,
    val changePasswordUseCase: ChangePasswordUseCase,
    val fetchUserInformationUseCase: FetchUserInformationUseCase,
    val fetchUserVisitorsSettingsUseCase: FetchUserVisitorsSettingsUseCase,
    val setUserVisitorsSettingsUseCase: SetUserVisitorsSettingsUseCase,
    val deleteUserUseCase: DeleteUserUseCase,
) : ViewModel() {

    /**
     * Dispatchers.Main keeps every launched block on the main thread, where LiveData.value may be
     * assigned; the Job lets onCleared cancel all of them at once.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /** 認証トークンが無効となったイベント用  **/
    var invalidTokenEvent = MutableLiveData<Boolean>()

    /** 共通的にエラー表示に使用するメッセージ **/
    var errorMessage = MutableLiveData<String>()

    /** メールアドレス変更後の 成功・失敗 メッセージ **/
    var mailChangeMessage = MutableLiveData<String>()

    /** ユーザー情報の 取得結果 **/
    var userInformation = MutableLiveData<UserInformation>()

    /** 訪問者検索項目 の取得結果 **/
    var visitorsSettings = MutableLiveData<UserVisitorsSettings>()

    /** パスワード変更 完了・エラー時のメッセージ **/
    var passwordChangeMessage = MutableLiveData<String>()

    /** ユーザー削除 完了 **/
    var deleteUserResult = MutableLiveData<Boolean>()

    /** 成功メッセージ **/
    var successMessage = MutableLiveData<String>()

    /** 各種設定 からのメッセージ **/
    var settingsMessage = MutableLiveData<String>()

    /**
     * メールアドレスの変更
     * @param newMailAddress 新しいメールアドレス
     */
    fun changeMailAddress(newMailAddress: String) {
        // A bare this inside launch would be the CoroutineScope, so the qualified this is what
        // hands the ViewModel to the two-argument helper.
        scope.launch { changeMailAddress(this@AccountSettingsViewModel, newMailAddress) }
    }

    /**
     * パスワードの変更
     * @param oldPassword 現在のパスワード
     * @param newPassword 新しいパスワード
     * @param newPasswordConfirm 新しいパスワード(確認)
     */
    fun changePassword(oldPassword: String, newPassword: String, newPasswordConfirm: String) {
        // Nothing is checked here, not even that newPassword equals newPasswordConfirm; all three
        // strings go to the helper as given.
        scope.launch { changePassword(this@AccountSettingsViewModel, oldPassword, newPassword, newPasswordConfirm) }
    }

    /** ユーザー削除 **/
    fun deleteUser() {
        scope.launch { deleteUser(this@AccountSettingsViewModel) }
    }

    /** ユーザー情報の取得 **/
    fun fetchUserInformation() {
        // The helper called is fetchInformation, whose name differs from this method's.
        scope.launch { fetchInformation(this@AccountSettingsViewModel) }
    }

    /** 訪問者検索項目 の取得 **/
    fun fetchVisitorsSettings() {
        // Each call launches a separate coroutine and nothing cancels an earlier one, so results
        // arrive in whatever order the helpers finish.
        scope.launch { fetchVisitorsSettings(this@AccountSettingsViewModel) }
    }

    /**
     * 訪問者検索項目 設定の変更
     * @param notifyMobile モバイルPUSH通知の設定値(true:オン false:オフ)
     * @param notifyEmail メール通知の設定値(true:オン false:オフ)
     * @param notifyRevisitsMobile モバイルPUSH再訪問通知の設定値(true:オン false:オフ)
     * @param notifyRevisitsEmail メール再訪問通知の設定値(true:オン false:オフ)
     */
    fun setVisitorsSettings(
        notifyMobile: Boolean? = null, notifyEmail: Boolean? = null,
        notifyRevisitsMobile: Boolean? = null, notifyRevisitsEmail: Boolean? = null
    ) {
        scope.launch {
            // The use case receives the flags in the order email, mobile, revisit email, revisit
            // mobile, unlike this method's parameters; each flag the caller omits is passed as
            // null.
            val result = setUserVisitorsSettingsUseCase.execute(
                notifyEmail,
                notifyMobile,
                notifyRevisitsEmail,
                notifyRevisitsMobile
            )
            if (result.isSuccess) {
                successMessage.value = result.message
            } else {
                // A failure with message "invalid_token" sets invalidTokenEvent to true instead of
                // showing text; any other message, such as "timeout", lands in errorMessage.
                when (result.message) {
                    "invalid_token" -> invalidTokenEvent.value = true
                    else -> errorMessage.value = result.message
                }
            }
        }
    }

    /** 本ViewModelクラスの 破棄処理 **/
    override fun onCleared() {
        // Cancels every coroutine still running, so none writes to LiveData after the ViewModel is
        // cleared.
        scope.cancel()
    }
}
