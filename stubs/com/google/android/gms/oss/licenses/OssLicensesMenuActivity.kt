// Stand-in for Google Play services' OSS licences screen (play-services-oss-licenses, not served
// by Maven Central): it shows the given title over a plain list of the libraries the app bundles.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val list = ListView(this)
        // The list is fixed and tapping an entry does nothing, unlike the library, which lists the
        // licences its Gradle plugin gathered and opens the text of the one tapped.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, LIBRARIES)
        setContentView(list)
    }

    companion object {
        private var activityTitle: String? = null
        private val LIBRARIES = listOf(
            "AndroidX (Apache License 2.0)", "Material Components (Apache License 2.0)",
            "ExoPlayer (Apache License 2.0)", "WebRTC (BSD 3-Clause)", "Firebase (Apache License 2.0)",
            "OkHttp, Okio, Retrofit (Apache License 2.0)", "Gson (Apache License 2.0)",
            "Kotlin, kotlinx.coroutines, kotlinx.serialization (Apache License 2.0)"
        )

        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
