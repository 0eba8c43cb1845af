/*
 * Starts a suspend block in the view model's viewModelScope and returns its Job, which callers can
 * cancel or join. The two functions differ only in their receiver.
 */
package app

import app.top.PasswordResettingViewModel
import app.top.SignupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a screen's coroutine block (a `*Coroutine` object) in the view model's own scope, which the
 * view model cancels when it is cleared.
 */
fun PasswordResettingViewModel.launchCoroutine(newCoroutine: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = newCoroutine)

fun SignupViewModel.launchCoroutine(newCoroutine: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = newCoroutine)
