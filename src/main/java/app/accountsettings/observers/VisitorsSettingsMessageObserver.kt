/*
 * Shows each message string it observes in an OK dialog aimed at the visitors settings fragment.
 */
package app.accountsettings.observers

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.account_settings.VisitorsSettingsFragment

/** 各種設定画面からのメッセージ を受け取った時の処理
 * @property fragment アカウント設定 画面フラグメントクラス
 * */
class VisitorsSettingsMessageObserver(
    private val fragment: VisitorsSettingsFragment
) : Observer<String> {

    /** 通知を受け取った時に呼び出される
     * @param message 各種設定画面からのメッセージ
     * */
    override fun onChanged(message: String) {
        // Title is null and request code 300, the same code the credit card message observer uses;
        // every emitted message opens a new dialog.
        OkCancelPreferenceDialogFragment.showCustomOk(
            targetFragment = fragment,
            requestCode = 300,
            title = null,
            message = message
        )
    }
}
