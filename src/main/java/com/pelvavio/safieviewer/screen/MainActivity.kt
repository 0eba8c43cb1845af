/*
 * Which screen shows follows one boolean in stateLiveData: false gives TopFragment with the bottom
 * navigation gone, and true gives the tabs with the navigation visible. The last state shown is
 * saved with the instance state, so after recreation a retained state equal to the saved one only
 * sets the navigation's visibility and keeps the restored fragments. initAuth is requested for a
 * fresh view model and on every new intent.
 */
package com.pelvavio.safieviewer.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.repository.AppPreferences
import app.viewmodel.MainActivityViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvavio.safieviewer.screen.camera_list.CameraListFragment
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment
import com.pelvavio.safieviewer.screen.top.TopFragment
import com.pelvavio.safieviewer.screen.user_settings.UserSettingsFragment
import com.primeapp.cloudcamera.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher. Logged out it shows TopFragment in layoutMain; logged in, the bottom navigation
 * switches the camera list, the movie clips and the user settings. Fragments share its
 * MainActivityViewModel and switch between the two with updateState.
 */
class MainActivity : AppCompatActivity() {

    private val viewModel: MainActivityViewModel by viewModel()
    private val appPreferences: AppPreferences by inject()
    private lateinit var navigation: BottomNavigationView
    /**
     * Null until the first state is shown; while it is null nothing is saved, and the next
     * creation rebuilds the screen.
     */
    private var shownState: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navigation = findViewById(R.id.navigationMain)
        navigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // After recreation the restored fragments already show the retained state.
        var restoredState = savedInstanceState?.takeIf { it.containsKey(KEY_SHOWN_STATE) }
            ?.getBoolean(KEY_SHOWN_STATE)
        // restoredState checks containsKey so that a missing key stays null rather than
        // getBoolean's default false, which would match a logged-out state and skip TopFragment.
        // Only the first delivered value is compared; every later one rebuilds the screen.
        viewModel.stateLiveData.observe(this) { loggedIn ->
            showState(loggedIn, loggedIn == restoredState)
            restoredState = null
        }
        // The FCM token is reset once (the view model then sets the flag), so that it is
        // registered again for voice calls.
        if (!appPreferences.isTokenRefreshedForVoiceCall) viewModel.refreshTokenForVoiceCall()
        // A recreated activity keeps its view model's state; a new one asks for it.
        if (viewModel.stateLiveData.value == null) viewModel.initAuth()
    }

    // CLEAR_TOP restarts (invalid token, logout, a notification) come back here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes showTab read the new intent's extras when the camera tab is shown.
        setIntent(intent)
        viewModel.initAuth()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        shownState?.let { outState.putBoolean(KEY_SHOWN_STATE, it) }
    }

    private fun showState(loggedIn: Boolean, restored: Boolean) {
        shownState = loggedIn
        navigation.visibility = if (loggedIn) View.VISIBLE else View.GONE
        if (restored) return
        // The sign-in screens stacked on TopFragment are dropped with the state they led to.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (!loggedIn) {
            show(TopFragment())
        } else if (navigation.selectedItemId == R.id.menu_camera_list) {
            showTab(R.id.menu_camera_list)
        } else {
            // Selecting the camera tab runs the listener set in onCreate, which shows the tab;
            // when it is already selected, the branch above shows it directly.
            navigation.selectedItemId = R.id.menu_camera_list
        }
    }

    private fun showTab(itemId: Int) {
        supportActionBar?.show()
        when (itemId) {
            R.id.menu_movie_clip -> show(MovieClipListFragment())
            R.id.menu_user_settings -> show(UserSettingsFragment())
            // The notification extras open the camera of the event; they are handed on once.
            else -> show(CameraListFragment().apply {
                arguments = intent.extras
                intent.replaceExtras(Bundle())
            })
        }
    }

    /**
     * The fragment is not added to the back stack, so tab switches and state changes leave nothing
     * for back to return to.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutMain, fragment)
            .commit()
    }

    companion object {
        private const val KEY_SHOWN_STATE = "shownState"

        fun getLaunchIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
