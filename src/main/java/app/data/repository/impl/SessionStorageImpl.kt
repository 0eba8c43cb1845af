package app.data.repository.impl

import android.annotation.SuppressLint
import android.content.Context
import app.repository.ConnectionHandle
import java.io.File

/**
 * The session token is kept in the private "PELVAVIO" preferences file.
 */
class SessionStorageImpl(
  private val context: Context
) : ConnectionHandle {

  /**
   * A missing token comes back as an empty string, never null.
   */
  override val connectionId: String get() {
    return context.getSharedPreferences(
      "PELVAVIO",
      Context.MODE_PRIVATE
    )
      .getString("access_token", null).orEmpty()
  }

  /**
   * apply() clears the preferences in memory first, and the file is then deleted from disk.
   */
  @SuppressLint("CommitPrefEdits")
  override fun close() {
    val sharedPreferences = context.getSharedPreferences("PELVAVIO", Context.MODE_PRIVATE)
    sharedPreferences.edit().clear().apply()

    // Also remove the preferences file itself from disk
    val sharedPrefFile =
      File(context.filesDir.parent.toString() + "/shared_prefs/PELVAVIO.xml")
    sharedPrefFile.delete()
  }
}
