/*
 * Lets the user pick one of three movie visibility levels for a share by editing a permission list
 * taken from the arguments, then hands the list back as a fragment result. onViewCreated checks
 * the option that matches the current "timeline" and "view" entries. onClick makes the three
 * options behave as a single choice and adds or removes those two entries. onDetach publishes the
 * list under "movie_visibility_result", so the result is sent on every exit, even when nothing
 * changed.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.share_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import app.ui.binding.CheckedOptionsBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.nonDuplicatedAdd

class DeviceSettingsShareMovieVisibilityFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: CheckedOptionsBinding
    /**
     * Stays empty when there are no arguments, and then the result holds only the entries added by
     * clicks.
     */
    private var permissions = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CheckedOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The same list instance that onClick edits is put into the bundle under
        // "movie_visibility_result_array_permission".
        setFragmentResult("movie_visibility_result", bundleOf("movie_visibility_result_array_permission" to permissions))
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            show()
            setTitle(R.string.camera_footer_share_live_visibility)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { arguments ->
            permissions = arguments.getStringArrayList("permission_array_list") as ArrayList<String>
            // getBoolean defaults to false, so a missing "timeline_supported" also hides the
            // timeline option.
            if (!arguments.getBoolean("timeline_supported")) {  // timeline unavailable
                binding.optionTwo.visibility = View.GONE
            }

            // "timeline" together with "view" checks option two, "view" alone checks option three,
            // and anything else checks option one, including "timeline" without "view".
            if (permissions.contains("timeline") && permissions.contains("view")) {
                binding.optionTwo.isChecked = true
            } else if (permissions.contains("view")) {
                binding.optionThree.isChecked = true
            } else {
                binding.optionOne.isChecked = true
            }
        }

        binding.optionTwo.setOnClickListener(this)
        binding.optionThree.setOnClickListener(this)
        binding.optionOne.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Tapping the option that is already checked changes neither the check marks nor the list.
        if (!(view as CheckedTextView).isChecked) {
            binding.optionTwo.isChecked = false
            binding.optionThree.isChecked = false
            binding.optionOne.isChecked = false
            view.isChecked = true

            // For example, ["view", "timeline"] becomes ["view"] after the movie_visibility_view
            // option is tapped, and [] after movie_visibility_none is tapped.
            when (view.id) {
                R.id.movie_visibility_none -> {
                    permissions.remove("timeline")
                    permissions.remove("view")
                }
                R.id.movie_visibility_timeline -> {
                    permissions.nonDuplicatedAdd("timeline")
                    permissions.nonDuplicatedAdd("view")
                }
                R.id.movie_visibility_view -> {
                    permissions.remove("timeline")
                    permissions.nonDuplicatedAdd("view")
                }
            }
        }
    }

    companion object {
        val TAG = DeviceSettingsShareMovieVisibilityFragment::class.java.simpleName

        /**
         * Added over the share form, which stays underneath and receives the result when this
         * screen is left with Back.
         */
        fun show(activity: FragmentActivity, frameLayoutId: Int, args: Bundle) {
            activity.supportFragmentManager.beginTransaction().apply {
                add(frameLayoutId, DeviceSettingsShareMovieVisibilityFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
            }.commit()
        }
    }

}
