/*
 * Turns a failed share-creation response into an error dialog on the add-share screen. The emitted
 * string is parsed with Gson into ErrorData. One known description is replaced by a localized
 * string, and any other description is shown as it is. Every path makes the same dialog call with
 * id 102.
 */
package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

/**
 * ShareAddErrorObserver is a class to handle when there is a error in share creation.
 */
class ShareAddErrorObserver<T> internal constructor(private val fragment: DeviceSettingsShareAddFragment) : Observer<T> {
  override fun onChanged(t: T) {

    val result = t as String

    try {
      val je = Gson()
      val errorData = je.fromJson(result, ErrorData::class.java)
      when (errorData.errorDescription) {
        "mail_address is invalid" -> {
          val message = fragment.getString(R.string.share_mail_address_is_invalid)
          OkCancelPreferenceDialogFragment.showWithCancel(fragment, 102, null,
              message = message)
        }
        else -> {
          OkCancelPreferenceDialogFragment.showWithCancel(fragment, 102, null,
              message = errorData.errorDescription)
        }
      }
    } catch (e: JsonSyntaxException) {
      // Reached when the string is not valid JSON; the raw text becomes the dialog message
      // instead.
      OkCancelPreferenceDialogFragment.showWithCancel(fragment, 102, null,
          message = result)
    }
  }

}
