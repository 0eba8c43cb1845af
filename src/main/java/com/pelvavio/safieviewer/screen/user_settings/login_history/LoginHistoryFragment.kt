package com.pelvavio.safieviewer.screen.user_settings.login_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.loginhistory.FetchHistoryCoroutine
import app.loginhistory.ErrorMessageObserver
import app.loginhistory.HistoryListObserver
import app.loginhistory.InvalidTokenObserver
import app.loginhistory.LoginHistoryViewModel
import app.loginhistory.adapter.HistoryAdapter
import com.primeapp.cloudcamera.R
import p.b.c.g

/**
 * Lists login history in a RecyclerView, loading it once for the view model's lifetime.
 */
class LoginHistoryFragment : Fragment() {

	// View model resolved lazily for this fragment
	private val viewModel: LoginHistoryViewModel by h.a.a.c.Y0(this, LoginHistoryViewModel::class, null, null, null, k.a.a.e.b.e)
	private lateinit var adapter: HistoryAdapter

	companion object {
		val TAG: String = LoginHistoryFragment::class.java.simpleName
	}

	override fun I(savedInstanceState: Bundle?) {
		super.I(savedInstanceState)

		// Load the history only when nothing has been loaded yet
		if (viewModel.historyList.d() == null) {
			h.a.a.c.i0(viewModel.scope, null, null, FetchHistoryCoroutine(
				viewModel,
				null
			), 3, null)
		}
	}

	override fun O(savedInstanceState: Bundle?) {
		super.O(savedInstanceState)
		// Lets this fragment add items to the options menu.
		D0(true)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_login_history, container, false)
	}

	override fun U() {
		super.U()
	}

	override fun k0() {
		super.k0()

		(j() as? g)?.apply {
			r()?.apply {
				e()
				d(R.string.user_setting_login_history)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		// The adapter is set on the RecyclerView and kept in the field, so observers can reach it
		// later.
		view.findViewById<RecyclerView>(R.id.loginHistory).apply {
			adapter = HistoryAdapter(requireContext()).also {
				this@LoginHistoryFragment.adapter = it
			}
		}

		// Registered after the adapter exists, so a list already held by the view model is
		// delivered into a ready adapter.
		viewModel.historyList.e(C(), HistoryListObserver(this))
		viewModel.tokenInvalid.e(C(), InvalidTokenObserver(this))
		viewModel.errorMessage.e(C(), ErrorMessageObserver(this))
	}

}
