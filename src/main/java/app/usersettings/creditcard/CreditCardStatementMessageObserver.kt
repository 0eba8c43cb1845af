package app.usersettings.creditcard

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.credit_card_statement.CreditCardStatementFragment

/** 各種画面からのメッセージを受け取った時の処理クラス
 * @property fragment クレジットカード明細画面 フラグメントクラス
 * */
class CreditCardStatementMessageObserver(
    private val fragment: CreditCardStatementFragment,
) : Observer<String> {

    /** 通知を受け取った時に呼び出される
     * @param message 各種設定画面などからのメッセージ
     * */
    override fun onChanged(message: String) {
        // 各種画面からのメッセージ表示
        OkCancelPreferenceDialogFragment.showCustomOk(
            targetFragment = fragment,
            requestCode = 300,
            title = null,
            message = message
        )
    }
}
