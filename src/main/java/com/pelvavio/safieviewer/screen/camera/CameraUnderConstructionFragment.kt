/*
 * Shows a full-screen layout whose root absorbs taps, so the views underneath cannot be used while
 * it is up. The class's simple name is its fragment tag, and isFragmentShown looks that tag up in
 * a FragmentManager. That check finds the fragment only if it was added under TAG.
 */
package com.pelvavio.safieviewer.screen.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.SingleLayoutBinding

class CameraUnderConstructionFragment : Fragment() {
    companion object {
        @JvmField
        val TAG = CameraUnderConstructionFragment::class.simpleName

        @JvmStatic
        fun isFragmentShown(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag(TAG) != null
        }
    }

    private lateinit var binding: SingleLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SingleLayoutBinding.inflate(
            inflater,
            container, false
        )
        // The root needs its own click listener to count as clickable, and that is what stops taps
        // from falling through.
        binding.rootLayout.setOnClickListener(EmptyClickListener)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Swallows clicks so they do not reach the views underneath
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }
}
