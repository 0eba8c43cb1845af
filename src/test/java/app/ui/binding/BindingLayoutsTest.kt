/*
 * Walks every layout resource in R.layout by reflection, once under the "port" and once under the
 * "land" qualifiers. For each layout it reads the root's android:tag and tries DataBindingUtil
 * inflation only when that tag starts with "layout". Failures are collected with their qualifier,
 * field name and exception instead of stopping at the first. A single assertion then compares the
 * collected list to an empty one, so one run reports every broken layout.
 */
package app.ui.binding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.primeapp.cloudcamera.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/**
 * Every data-binding layout (root tagged "layout/<name>_0") inflates through DataBindingUtil, with
 * the app's mapper, into a binding that executes its bindings; in the default and in the landscape
 * configuration, where fragment_camera, fragment_camera_controller and fragment_login have their
 * own variants.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingLayoutInflatesToABinding() {
        val missing = mutableListOf<String>()
        for (qualifiers in listOf("port", "land")) {
            // Set before the context is made, so getLayout below picks each layout's variant for
            // this orientation.
            RuntimeEnvironment.setQualifiers(qualifiers)
            val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
            val inflater = LayoutInflater.from(context)
            // field.getInt(null) reads the static resource id of each R.layout field.
            for (field in R.layout::class.java.fields) {
                val layout = field.getInt(null)
                // Library layouts that exist only under other qualifiers are not found here and are skipped.
                val tag = runCatching { rootTag(context.resources.getLayout(layout)) }.getOrDefault("")
                // Plain layouts have no such tag, and a layout that failed to load gave an empty
                // tag; both are skipped.
                if (!tag.startsWith("layout")) continue
                val binding = runCatching {
                    // executePendingBindings evaluates the binding expressions now, so errors in
                    // them are caught by runCatching; a null binding also counts as a failure.
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)?.apply { executePendingBindings() }
                }
                if (binding.getOrNull() == null) missing += "$qualifiers/${field.name}: ${binding.exceptionOrNull()}"
            }
        }
        // Runs what the inflations posted to the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), missing)
    }

    private fun rootTag(parser: XmlPullParser): String {
        // Skips the document start and any text up to the first element, which is the layout's
        // root.
        while (parser.next() != XmlPullParser.START_TAG) continue
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag") ?: ""
    }
}
