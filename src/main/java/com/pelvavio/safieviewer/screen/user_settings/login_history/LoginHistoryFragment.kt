/*
 * Shows the login history list: the view model fetches the entries and exposes them, with
 * token-invalid and error signals, as LiveData that app.loginhistory observers relay to this
 * fragment. onViewCreated creates and stores the adapter before attaching those observers, and
 * onActivityCreated, which runs after it, starts a fetch only if nothing is loaded.
 */
package com.pelvavio.safieviewer.screen.user_settings.login_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.loginhistory.ErrorMessageObserver
import app.loginhistory.HistoryListObserver
import app.loginhistory.InvalidTokenObserver
import app.loginhistory.LoginHistoryViewModel
import app.loginhistory.adapter.HistoryAdapter
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginHistoryFragment : Fragment() {

	// View model resolved lazily for this fragment
	private val viewModel: LoginHistoryViewModel by viewModel()
	/**
	 * Set in onViewCreated and replaced with each new view; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var adapter: HistoryAdapter

	companion object {
		val TAG: String = LoginHistoryFragment::class.java.simpleName
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Load the history only when nothing has been loaded yet
		if (viewModel.historyList.value == null) {
			// When the view model survives a recreation, historyList already holds a value, so no
			// second request is made.
			viewModel.fetchHistory()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Lets this fragment take part in the host's options menu callbacks.
		setHasOptionsMenu(true)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_login_history, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()

		(activity as? AppCompatActivity)?.apply {
			supportActionBar?.apply {
				show()
				setTitle(R.string.user_setting_login_history)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		view.findViewById<RecyclerView>(R.id.loginHistory).apply {
			// Inside apply the name adapter refers to the RecyclerView's property, so also copies
			// the same instance into this fragment's field.
			adapter = HistoryAdapter(requireContext()).also {
				this@LoginHistoryFragment.adapter = it
			}
		}

		viewModel.historyList.observe(viewLifecycleOwner, HistoryListObserver(this))
		viewModel.tokenInvalid.observe(viewLifecycleOwner, InvalidTokenObserver(this))
		viewModel.errorMessage.observe(viewLifecycleOwner, ErrorMessageObserver(this))
	}

}
