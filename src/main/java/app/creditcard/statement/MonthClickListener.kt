/*
 * Click handler for a whole month row that forwards that month's date to the owning adapter's
 * OnMonthClickListener.
 */
package app.creditcard.statement

import android.view.View
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth

class MonthClickListener(private val owner: CreditCardStatementAdapter, private val month: SubscriptionRecordMonth): View.OnClickListener {
    override fun onClick(view: View?) {
        owner.clickListener.onMonthClick(month.date)
    }
}
