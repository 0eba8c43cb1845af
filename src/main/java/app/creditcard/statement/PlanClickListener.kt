/*
 * Forwards a plan row click to its adapter's listener, passing no plan.
 */
package app.creditcard.statement

import android.view.View

class PlanClickListener(private val owner: PlanSelectAdapter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener.onPlanClick()
    }
}
