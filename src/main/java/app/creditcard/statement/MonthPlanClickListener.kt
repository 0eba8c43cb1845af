/*
 * Turns a plan tap inside a month row into the same month-date callback that a row tap fires.
 */
package app.creditcard.statement

import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth

class MonthPlanClickListener(private val owner: CreditCardStatementAdapter, private val month: SubscriptionRecordMonth): PlanSelectAdapter.OnPlanClickListener {
    override fun onPlanClick() {
        owner.clickListener.onMonthClick(month.date)
    }
}
