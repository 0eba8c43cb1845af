/*
 * Shows a dialog for each error message the fragment observes, except the exact string
 * "Cancelled", which is ignored. The message is first parsed as error data. Two known error
 * descriptions are replaced by localized strings. Any other description, or a message that does
 * not parse, is shown as the raw text.
 */
package app.movieclip.list

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class ErrorMessageObserver(private val fragment: MovieClipListFragment) : Observer<Any?> {
        /**
         * Called when the data is changed.
         * @param o  The new data
         */
        override fun onChanged(o: Any?) {
            // A null or non-String value throws at this cast.
            val data = o as String
            if (data == "Cancelled") return
            // エラーのダイアログ表示
            val errorData = ServiceResponse.jsonToErrorData(data)
            if (errorData != null) {
                // Only the description is compared. For example, "no permission" maps to the
                // no-permission string, while an unmatched description still shows the whole raw
                // message, not just the description.
                when (errorData.errorDescription) {
                    "no permission" ->
                        OkCancelPreferenceDialogFragment.showOk(fragment,
                            299,
                            null,
                            fragment.getString(R.string.movieclip_list_no_permission_error),
                            false
                        )
                    "unsupported_chars" ->
                        OkCancelPreferenceDialogFragment.showOk(
                            fragment,
                            299,
                            null,
                            fragment.getString(R.string.unsupported_chars_error),
                            false
                        )
                    else ->
                        OkCancelPreferenceDialogFragment.showOk(fragment, 299, null, data, false)
                }
            } else {
                OkCancelPreferenceDialogFragment.showOk(fragment, 299, null, data, false)
            }
        }
    }
