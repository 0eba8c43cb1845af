/*
 * Replaces the adapter's whole item list with each received history list, then calls
 * notifyDataSetChanged because setting items does not redraw the rows.
 */
package app.loginhistory

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.History
import com.pelvavio.safieviewer.screen.user_settings.login_history.LoginHistoryFragment

/**
 * The observer for the LiveData of history.
 */
class HistoryListObserver(private val fragment: LoginHistoryFragment) : Observer<List<History>> {
    override fun onChanged(it: List<History>) {
        fragment.adapter.items = it
        fragment.adapter.notifyDataSetChanged()
    }
}
