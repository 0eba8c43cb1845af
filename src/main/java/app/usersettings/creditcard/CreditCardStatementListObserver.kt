/*
 * Copies each fetched list of monthly records into the credit card statement fragment and its
 * adapter, then redraws the list.
 */
package app.usersettings.creditcard

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth
import com.pelvavio.safieviewer.screen.user_settings.credit_card_statement.CreditCardStatementFragment

/** 月別明細 リストの取得結果を受け取った時の処理
 * @property fragment クレジットカード明細画面フラグメントクラス
 * */
class CreditCardStatementListObserver(
    private val fragment: CreditCardStatementFragment
) : Observer<List<SubscriptionRecordMonth>> {

    /** 通知を受け取った時に呼び出される
     * @param list 月別明細 リストの取得結果
     */
    override fun onChanged(list: List<SubscriptionRecordMonth>) {
        fragment.statements = list
        // Fragment and adapter now hold the same list instance; an empty list leaves the view with
        // no rows.
        fragment.adapter.months = list
        // Redraws every row, since no per-item change is computed.
        fragment.adapter.notifyDataSetChanged()
    }
}
