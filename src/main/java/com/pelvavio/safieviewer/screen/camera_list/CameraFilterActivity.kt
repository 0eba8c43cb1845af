package com.pelvavio.safieviewer.screen.camera_list

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.FrameLayoutBinding
import com.primeapp.cloudcamera.R

// This activity hosts CameraFilterFragment.
class CameraFilterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<FrameLayoutBinding>(this, R.layout.activity_camera_filter)

        // The fragment is added only on first creation; a restored activity keeps the instance
        // the fragment manager restores into containerLayout.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.containerLayout, CameraFilterFragment())
                .commit()
        }

        // An empty title leaves the action bar showing only the up control.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up control only closes this screen; search word and tags are saved only through
            // the fragment's own actions.
            android.R.id.home -> {
                finish()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
