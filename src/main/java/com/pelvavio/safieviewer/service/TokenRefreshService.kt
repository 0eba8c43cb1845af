/*
 * Refreshes the access token when the job scheduler runs this job. onStartJob launches the use
 * case on an IO coroutine and returns immediately. It then reports completion through jobFinished,
 * and asks for a reschedule when the result is not a success.
 */
package com.pelvavio.safieviewer.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.pelvavio.safieviewer.domain.usecase.RefreshAccessTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class TokenRefreshService : JobService() {

    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase by inject()
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        Log.d("TokenExpiringService", "onStartJob($jobParameters)")
        coroutineScope.launch {
            val isSuccess = refreshAccessTokenUseCase.execute().isSuccess
            // needsReschedule is true only on failure, so the scheduler retries according to the
            // job's backoff policy.
            jobFinished(jobParameters, isSuccess.not())
        }
        // Returning true tells the scheduler the work continues on the coroutine, and the job
        // stays active until jobFinished is called.
        return true
    }

    /**
     * Returning false means a job stopped by the system is not rescheduled.
     */
    override fun onStopJob(jobParameters: JobParameters?) = false
}
