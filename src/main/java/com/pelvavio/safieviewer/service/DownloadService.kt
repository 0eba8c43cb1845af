/*
 * Downloads one remote movie per start request into the app's external Movies folder and reports
 * the download through two notifications. onCreate registers both channels on Android 8.0 and
 * later. onStartCommand then posts a low-priority progress notification with id 1 and a
 * high-priority start notification with id 2. It runs the fetch use case on the IO dispatcher from
 * a main-thread coroutine. The progress callback updates id 1 and removes id 2 at half way, and at
 * the end id 2 is reposted with success or failure text. On success, tapping it opens the file.
 */
package com.pelvavio.safieviewer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.usecase.FetchRawFileUseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class DownloadService : Service() {
    /** ダウンロード用ユースケース */
    private val fetchUseCase: FetchRawFileUseCase by inject()

    override fun onCreate() {
        super.onCreate()
        // Both channels must exist before onStartCommand posts to them. If the notification
        // manager cannot be obtained, the elvis return leaves onCreate before either channel is
        // created. Both channels share the visible name and description and differ only in
        // importance.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            //OREO以降は通知チャンネルをシステムに登録
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            val channel = NotificationChannel(
                DOWNLOAD_CHANNEL,
                getString(R.string.sidemenu_movie_clip),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.vibrationPattern = vibrationPattern

            // setAllowBubbles exists only from API 29, which is why this check is nested inside
            // the API 26 check.
            if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                channel.setAllowBubbles(true)
            }
            channel.setShowBadge(true)
            channel.description = getString(R.string.sidemenu_movie_clip)
            notificationManager.createNotificationChannel(channel)
        }

        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            //OREO以降は通知チャンネルをシステムに登録
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            val channel = NotificationChannel(
                START_STOP_CHANNEL,
                getString(R.string.sidemenu_movie_clip),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.vibrationPattern = vibrationPattern

            if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                channel.setAllowBubbles(true)
            }
            channel.setShowBadge(true)
            channel.description = getString(R.string.sidemenu_movie_clip)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent, data URI or external Movies directory ends the request with no
        // notification at all. START_STICKY lets the system restart the service with a null
        // intent, which this line absorbs.
        intent ?: return START_STICKY
        val movieRemoteUri = intent.data ?: return START_STICKY
        val movieLocalDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: return START_STICKY

        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return START_STICKY

        //クラウドカメラ版ならアイコンを変える
        val iconId = if (getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            // This icon is chosen only when the app label resource equals that exact text; any
            // other label gets the owl logo.
            R.mipmap.top_img
        } else {
            R.drawable.logo_owl
        }

        // The bar has a maximum of 100 and starts at 0. Auto-cancel is off so a tap does not
        // dismiss the entry while the download runs.
        val progressBuilder = NotificationCompat.Builder(this, DOWNLOAD_CHANNEL).apply {
            setContentTitle(getString(R.string.applicationLabel))
            setContentText(getString(R.string.bottom_text_is_downloading))
            priority = NotificationCompat.PRIORITY_LOW
            setSmallIcon(iconId)
            setAutoCancel(false)
            setProgress(100, 0, false)
        }
        manager.notify(1, progressBuilder.build())


        val startStopBuilder = NotificationCompat.Builder(this, START_STOP_CHANNEL).apply {
            setContentTitle(getString(R.string.applicationLabel))
            setContentText(getString(R.string.bottom_text_download_begun))
            priority = NotificationCompat.PRIORITY_HIGH
            setSmallIcon(iconId)
            setAutoCancel(true)
        }
        // Id 1 is always the progress entry and id 2 the start/finish entry, and the callback and
        // completion steps reuse these ids.
        manager.notify(2, startStopBuilder.build())


        //Android 8.0以上ではダウンロード用チャンネルの振動パターンを解除
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            val channel = manager.getNotificationChannel(DOWNLOAD_CHANNEL)
            channel.vibrationPattern = null
        }
        //振動をオフ
        progressBuilder.setVibrate(null)

        // The Main dispatcher makes the completion block below run on the main thread, after the
        // IO work has returned.
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        scope.launch {
            val file = withContext(Dispatchers.IO) {
                // The remote path's final segment becomes the file name. When there is none, a
                // timestamped .mp4 name is used instead.
                val fileName = movieRemoteUri.lastPathSegment
                    ?: "MovieClip${System.currentTimeMillis()}.mp4"

                //同名ファイルがある場合は連番を付ける
                var targetFile = File(movieLocalDir, fileName)
                var count = 0
                // The suffix goes before the first dot. For example, if clip.v1.mp4 exists, it
                // tries clip_1.v1.mp4, then clip_2.v1.mp4. A name without a dot becomes name_1.
                while (targetFile.exists()) {
                    count += 1
                    val dotIndex = fileName.indexOf('.')
                    val uniqueName = if (dotIndex == -1) {
                        "${fileName}_$count"
                    } else {
                        "${fileName.substring(0, dotIndex)}_$count${fileName.substring(dotIndex)}"
                    }
                    targetFile = File(movieLocalDir, uniqueName)
                }

                // The callback's value is written into the max-100 bar. Once it reaches 50,
                // notification 2 is removed.
                val result = fetchUseCase.execute(movieRemoteUri.toString(), targetFile, { progress ->
                    progressBuilder.setProgress(100, progress, false)
                    manager.notify(1, progressBuilder.build())
                    if (50 <= progress) {
                        manager.cancel(2)
                    }
                })

                // Success needs both the result flag and a true data value; data!! throws if a
                // successful result carries null. Any other outcome yields null, which selects the
                // failure branch below.
                when {
                    (result.isSuccess && result.data!!) -> {
                        targetFile
                    }
                    else -> {
                        if(result.message=="null_status"){
                            Log.d("null_status","test_null_status")
                        }

                        null
                    }
                }
            }

            // The vibration pattern removed before the download is restored, so the final update
            // can vibrate.
            progressBuilder.setVibrate(vibrationPattern)

            //処理完了
            progressBuilder.setProgress(100, 100, false)
            progressBuilder.setAutoCancel(true)
            manager.notify(1, progressBuilder.build())
            progressBuilder.setAutoCancel(true)

            Log.d(TAG, "100%")
                    if (null != file) {
                        startStopBuilder.setContentIntent(
                            PendingIntent.getActivity(
                                this@DownloadService,
                                0x320,
                                Intent(Intent.ACTION_VIEW).setDataAndType(
                                    FileProvider.getUriForFile(this@DownloadService, "${packageName}.file.provider", file),
                                    "video/*"
                                ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        )
                        //完了通知
                        progressBuilder.setContentTitle(file.name)
                        progressBuilder.setContentText(getString(R.string.bottom_text_download_succeeded))
                        startStopBuilder.setContentTitle(file.name)
                        startStopBuilder.setContentText(getString(R.string.bottom_text_download_succeeded))
                    } else {
                        //エラー通知
                        progressBuilder.setContentText(getString(R.string.bottom_text_download_failed))
                        // On failure the title stays as the application label, and only the text
                        // changes.
                        startStopBuilder.setContentText(getString(R.string.bottom_text_download_failed))
                    }
                    manager.notify(1, progressBuilder.build())
                   manager.cancel(1)
                    // Notification 2 is posted again even if the callback canceled it at 50%, so
                    // the outcome shows on that entry.
                    manager.notify(2, startStopBuilder.build())

        }

        // This returns at once, while the download keeps running in the launched coroutine.
        return START_STICKY
    }

    /**
     * Only used as a started service; binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.d(TAG, "onBind($intent)")
        return null
    }

    companion object {
        private const val TAG: String = "DownloadService"

        /** 通知用チャンネル名 */
        private const val DOWNLOAD_CHANNEL: String = "download"

        private const val START_STOP_CHANNEL: String = "start_stop"

        /** 通知の振動パターン */
        private val vibrationPattern: LongArray = longArrayOf(0, 250, 250, 250)

        /**
         * Every call starts a separate download, and concurrent downloads share notification ids 1
         * and 2.
         */
        fun startDownload(context: Context, url: String) {
            val intent = Intent(context, DownloadService::class.java)
            intent.data = Uri.parse(url)
            context.startService(intent)
        }
    }
}
