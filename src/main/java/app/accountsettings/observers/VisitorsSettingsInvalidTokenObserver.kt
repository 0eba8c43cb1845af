/*
 * Reacts to the visitors settings screen's invalid-token event by opening the shared invalid-token
 * dialog.
 */
package app.accountsettings.observers

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.account_settings.VisitorsSettingsFragment

/** 認証トークンが無効となったイベントを受け取った時の処理
 * @property fragment 訪問者設定画面 フラグメントクラス
 * */
class VisitorsSettingsInvalidTokenObserver(
    private val fragment: VisitorsSettingsFragment
) : Observer<Boolean?> {

    /** 通知を受け取った時に呼び出される
     * @param event トークンが無効となったかどうか
     * */
    override fun onChanged(event: Boolean?) {
        // 認証トークン無効ダイアログの表示
        val manager = fragment.requireFragmentManager()
        // The event value is never read, so any notification, true or not, shows the dialog;
        // requireFragmentManager throws if the fragment is detached.
        InvalidTokenDialogFragment.show(manager)
    }
}
