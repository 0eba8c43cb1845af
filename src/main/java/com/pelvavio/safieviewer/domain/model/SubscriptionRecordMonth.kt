/*
 * Serializable summary of one month of subscription records: a date string, its per-plan entries
 * with an amount and the raw charges, and a total.
 */
package com.pelvavio.safieviewer.domain.model

import com.pelvavio.safieviewer.data.model.SubscriptionRecord
import java.io.Serializable

data class SubscriptionRecordMonth(
    var date: String,
    var planList: ArrayList<Plan>,
    var total: Int
) : Serializable {
    data class Plan(
        var name: String,
        var amount: Int,
        val charges: ArrayList<SubscriptionRecord.Charge>
    ) : Serializable
}
