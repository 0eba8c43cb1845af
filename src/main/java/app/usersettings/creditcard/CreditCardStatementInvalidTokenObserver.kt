/*
 * Opens the shared invalid-token dialog whenever the credit card statement screen's invalid-token
 * LiveData emits.
 */
package app.usersettings.creditcard

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.credit_card_statement.CreditCardStatementFragment

/** 認証トークンが無効となったイベントを受け取った時の処理
 * @property fragment クレジットカード明細画面 フラグメントクラス
 * */
class CreditCardStatementInvalidTokenObserver(
    private val fragment: CreditCardStatementFragment,
) : Observer<Boolean?> {

    /** 通知を受け取った時に呼び出される
     * @param event トークンが無効となったかどうか
     * */
    override fun onChanged(event: Boolean?) {
        // 認証トークン無効ダイアログの表示
        val manager = fragment.requireFragmentManager()
        // The value is ignored, so false or null also show the dialog; requireFragmentManager
        // throws if the fragment is not attached.
        InvalidTokenDialogFragment.show(manager)
    }
}
