/*
 * Lets the user choose the start and end of a camera clip, plus a speed-up rate for timelapses,
 * and then asks the parent fragment's CameraViewModel to create the clip. onCreate sets the end to
 * now with milliseconds cleared and the start to 30 minutes earlier, so it must run before
 * onCreateView. The date and time buttons open picker dialogs with this fragment as the target.
 * Their results return through onActivityResult, which writes the picked fields into the matching
 * Calendar, keeps the start from passing the end, and calls updateLabels. updateLabels recomputes
 * the duration and output length, flags the rate field when the rate is out of range, and enables
 * or disables the create button; the create handler checks that flag before submitting.
 */
package com.pelvavio.safieviewer.screen.camera

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.binding.SettingsFormBinding as FragmentDurationPickerBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.camera.async.CameraViewModel
import app.main.core.util.DurationFormatter
import com.google.firebase.analytics.FirebaseAnalytics
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import com.pelvavio.safieviewer.screen.common.DatePickerDialogFragment
import com.pelvavio.safieviewer.screen.common.TimePickerDialogFragment
import java.util.Calendar
import kotlin.math.min

/**
 * タイムラプスやクリップの秒数を設定するフラグメント
 *
 */
class DurationPickerFragment : Fragment() {

    /**
     * Assigned in onCreateView, and updateLabels reads it, so updateLabels must not run before the
     * view has been created.
     */
    private lateinit var binding: FragmentDurationPickerBinding

    /**
     * A value of 1 means a plain clip and is sent to the view model as null. A value of 0 marks
     * invalid text in the rate field and disables creation. Any other value is the speed-up
     * factor.
     */
    private var timelapseRate = 1

    /**
     * The start may later be replaced by a clone of the end, so other code should not hold on to
     * these Calendar instances.
     */
    private lateinit var clipFromTime: Calendar
    private lateinit var clipToTime: Calendar

    lateinit var firebaseAnalytics: FirebaseAnalytics
    val analyticsManager = AnalyticsManager()

    companion object {
        val TAG: String? = DurationPickerFragment::class.simpleName
        // The rates the text field accepts; updateLabels narrows the upper bound further from the
        // current duration.
        private val timelapseRateRange = 2..1440

        // Adds the fragment to the back stack so that the close button can pop it; "is_timelapse"
        // decides whether the rate controls are shown.
        fun show(targetFragment: Fragment, @IdRes containerId: Int, deviceId: String, isTimelapse: Boolean) {
            targetFragment.childFragmentManager.beginTransaction().run {
                val fragment = DurationPickerFragment().apply {
                    arguments = Bundle().apply { putString("device_id", deviceId); putBoolean("is_timelapse", isTimelapse) }
                }
                replace(containerId, fragment, TAG)
                addToBackStack(TAG)
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clipToTime = Calendar.getInstance().apply { set(Calendar.MILLISECOND, 0) }
        // For example, if the end is 12:00:00, the start becomes 11:30:00, which is 1800 seconds
        // earlier.
        clipFromTime = addSeconds(clipToTime, -1800)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // レイアウトインフレート
        binding = FragmentDurationPickerBinding.inflate(inflater, container, false)

        // UIイベントを処理
        binding.btnFromDate.setOnClickListener(DurationButtonListener(0, this))
        binding.btnFromTime.setOnClickListener(DurationButtonListener(1, this))
        binding.btnToDate.setOnClickListener(DurationButtonListener(2, this))
        binding.btnToTime.setOnClickListener(DurationButtonListener(3, this))
        binding.btnCreate.setOnClickListener { view ->
            val errorMessage = binding.edtTimelapseRate.error
            // This error is set by updateLabels when the rate is outside 2 up to the allowed
            // maximum.
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                context?.let {
                    AlertDialog.Builder(it).apply {
                        setMessage(R.string.create_movieclip_error_short_length)
                        setPositiveButton(R.string.common_ok, DismissClickListener.SHORT_LENGTH_DISMISS)
                        show()
                    }
                }
            } else {
                // Rejects an end time less than 60 seconds before now. For example, an end 30
                // seconds ago gives 30000 < 60000, so the error is shown; an end in the future
                // gives a negative difference and is also rejected.
                if (System.currentTimeMillis() - clipToTime.timeInMillis < 60000) {
                    // 切り出し終わりが未来時間ならポップアップ表示して終了
                    context?.let {
                        AlertDialog.Builder(it).apply {
                            setMessage(R.string.create_movieclip_error_future_time)
                            setPositiveButton(R.string.common_ok, DismissClickListener.FUTURE_TIME_DISMISS)
                            show()
                        }
                    }
                } else {
                    // 切り出し開始
                    view.isEnabled = false
                    val name = binding.edtDataName.text.toString()
                    // 親フラグメントのViewModelに切り出し処理を依頼する
                    val cameraViewModel: CameraViewModel =
                        getViewModel(CameraViewModel::class, from = { requireParentFragment() })
                    // An empty name is passed as null, and a rate of 1 (a plain clip) is also
                    // passed as null.
                    cameraViewModel.createMovieClip(
                        clipFromTime,
                        clipToTime,
                        if (name.isEmpty()) null else name,
                        if (timelapseRate == 1) null else timelapseRate
                    )
                    if (arguments?.getBoolean("is_timelapse") == true) {
                        analyticsManager.sendEvent(
                            AnalyticsManager.Event.CreateTimelapse.string,
                            firebaseAnalytics
                        )
                    } else {
                        analyticsManager.sendEvent(
                            AnalyticsManager.Event.CreateMovieclip.string,
                            firebaseAnalytics
                        )
                    }
                }
            }
        }
        binding.closeButton.setOnClickListener(DurationButtonListener(4, this))

        // 画面を設定
        if (arguments?.getBoolean("is_timelapse") == true) {
            binding.groupTimelapseRate.visibility = View.VISIBLE
            // Suggests a rate of duration/10 capped at 1440. For the default 1800 seconds this
            // gives 180, which yields a 10-second result; 20000 seconds gives 2000, which is
            // capped to 1440.
            timelapseRate = min(((clipToTime.timeInMillis - clipFromTime.timeInMillis) / 1000).toInt() / 10, 1440)
            binding.edtTimelapseRate.setText(timelapseRate.toString())
            binding.edtTimelapseRate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    (s.toString().toIntOrNull() ?: 0).let {
                        // Non-numeric text and values outside 2..1440 become 0. Typing 1 also
                        // gives 0, so the field can never switch the screen back to plain-clip
                        // mode.
                        timelapseRate = if (it in timelapseRateRange) it else 0
                        updateLabels()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            binding.headerView.setText(R.string.movie_clip_time_lapse)
        } else {
            timelapseRate = 1
        }
        updateLabels()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * 日時ピッカー結果を受取ります
     *
     * @param requestCode リクエストコード
     * @param resultCode 結果コード
     * @param data 日時ピッカーの戻り値
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without data leave both times unchanged.
        if (data == null) {
            return
        } else if (resultCode != RESULT_OK) {
            return
        }
        // リクエストコードから対象のカレンダーを選択
        val calendar = when (requestCode) {
            RequestCode.FROM_DATE, RequestCode.FROM_TIME -> clipFromTime
            RequestCode.TO_DATE, RequestCode.TO_TIME -> clipToTime
            else -> return
        }
        // カレンダーに日付をセット
        if (requestCode == RequestCode.FROM_DATE || requestCode == RequestCode.TO_DATE) {
            data.getIntArrayExtra("date")?.let {
                calendar[Calendar.YEAR] = it[0] // 年
                calendar[Calendar.MONTH] = it[1] // 月
                calendar[Calendar.DATE] = it[2] // 日
                // A date result may also carry a time when its array has six entries. The values
                // are stored into the Calendar exactly as received.
                if (it.size == 6) {
                    calendar[Calendar.HOUR_OF_DAY] = it[3] // 時
                    calendar[Calendar.MINUTE] = it[4] // 分
                    calendar[Calendar.SECOND] = it[5] // 秒
                }
            }
        } else {
            data.getIntArrayExtra("time")?.let {
                calendar[Calendar.HOUR_OF_DAY] = it[0] // 時
                calendar[Calendar.MINUTE] = it[1] // 分
                calendar[Calendar.SECOND] = it[2] // 秒
            }
        }
        // 切り出し開始 > 切り出し終了 の場合の補正
        if (clipFromTime.after(clipToTime)) {
            clipFromTime = clipToTime.clone() as Calendar // 開始 = 終了 を補正値とする
        }
        // ラベルを設定
        updateLabels()
    }

    /**
     * ラベルを更新します
     *
     */
    fun updateLabels() {
        // フラグメントはすでにアクティビティにアタッチされているか？
        val context: Context = context ?: return
        Unit.apply {
            binding.btnFromDate.text = android.text.format.DateFormat.format("yyyy/MM/dd", clipFromTime)
            binding.btnFromTime.text = android.text.format.DateFormat.format("HH:mm:ss", clipFromTime)
            binding.btnToDate.text = android.text.format.DateFormat.format("yyyy/MM/dd", clipToTime)
            binding.btnToTime.text = android.text.format.DateFormat.format("HH:mm:ss", clipToTime)
        }
        // The duration is in whole seconds; any leftover milliseconds are dropped.
        val durationSec = ((clipToTime.timeInMillis - clipFromTime.timeInMillis) / 1000).toInt()
        // For example, 1800 seconds at rate 180 gives 10 seconds. Rate 0 gives 0 to avoid dividing
        // by zero.
        val timelapseLength = if (timelapseRate == 0) 0 else durationSec / timelapseRate
        StringBuilder().apply {
            DurationFormatter.appendDuration(this, context, durationSec)
            // タイムラプスか？
            if (timelapseRate != 1) {
                // For example, 1800 seconds allows rates 2..180, so 200 is flagged. Any duration
                // under 20 seconds makes the maximum below 2, and then every rate is flagged.
                val timelapseRateMax = min(durationSec / 10, 1440)
                val errorMessage = getString(
                    R.string.camera_footer_save_play_rate_times,
                    timelapseRateRange.first, timelapseRateMax
                )
                binding.labelTimelapseRateRange.text = errorMessage
                binding.edtTimelapseRate.error = if (timelapseRate in 2..timelapseRateMax) null else errorMessage
                append(getString(R.string.common_right_arrow))
                if (timelapseRate == 0) {
                    append(getString(R.string.common_not_applicable))
                } else {
                    DurationFormatter.appendDuration(this, context, timelapseLength)
                }
            }
        }.let {
            // Only a rate of 0 disables the button. A nonzero rate that is out of range keeps the
            // button enabled and is caught by the error check in the create handler.
            binding.btnCreate.isEnabled = timelapseRate != 0
            binding.txtDuration.text = it.toString()
        }
    }

    /**
     * labelType 0 to 3 open the start date, start time, end date and end time pickers; 4 closes
     * the screen.
     */
    class DurationButtonListener(private val labelType: Int, private val parent: DurationPickerFragment)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            when (labelType) {
                0 -> { // 切り出し開始日
                    // The minimum clip gap is 20 seconds for timelapses and 10 seconds otherwise.
                    // The start pickers are capped at end minus the gap, and the end pickers start
                    // at start plus the gap.
                    val rate = if (parent.timelapseRate != 1) 20 else 10
                    DatePickerDialogFragment.show(
                        parent, RequestCode.FROM_DATE,
                        parent.clipFromTime, null, parent.addSeconds(parent.clipToTime, -rate)
                    )
                }
                1 -> { // 切り出し開始時刻
                    // 切り出し秒数 >= 10秒 or 20秒 制限
                    val rate = if (parent.timelapseRate != 1) 20 else 10
                    TimePickerDialogFragment.show(
                        parent, RequestCode.FROM_TIME,
                        parent.clipFromTime, null, parent.addSeconds(parent.clipToTime, -rate)
                    )
                }
                2 -> { // 切り出し終了日
                    val rate = if (parent.timelapseRate != 1) 20 else 10
                    DatePickerDialogFragment.show(
                        parent, RequestCode.TO_DATE,
                        parent.clipToTime, parent.addSeconds(parent.clipFromTime, rate), null
                    )
                }
                3 -> { // 切り出し終了時刻
                    val rate = if (parent.timelapseRate != 1) 20 else 10
                    TimePickerDialogFragment.show(
                        parent, RequestCode.TO_TIME,
                        parent.clipToTime, parent.addSeconds(parent.clipFromTime, rate), null
                    )
                }
                4 -> { // 閉じる
                    // Pops the back-stack entry that show added.
                    parent.fragmentManager?.popBackStack()
                }
                else ->
                    throw NullPointerException()
            } // when
        } // onClick
    }

    // エラーダイアログのボタンクリック
    class DismissClickListener private constructor(private val requestCode: Int)
        : DialogInterface.OnClickListener {
        companion object {
            /**
             * Shared instances for the two error dialogs; both branches are empty, so the OK
             * button only closes the dialog.
             */
            val SHORT_LENGTH_DISMISS = DismissClickListener(0)
            val FUTURE_TIME_DISMISS = DismissClickListener(1)
        }
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when(requestCode) {
                0 -> {}
                1 -> {}
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * 秒単位の時刻の加算
     *
     * @param base ベースとなる時刻
     * @param seconds 加算秒数
     * @return 新たな時刻作成
     */
    private fun addSeconds(base: Calendar, seconds: Int): Calendar {
        // Cloning leaves base unchanged. Calendar.add carries overflow into larger fields, so
        // -1800 seconds from 00:10:00 moves back to the previous day.
        return base.clone().let {
            (it as Calendar).apply { add(Calendar.SECOND, seconds) }
        }
    }

    /**
     * These codes tell onActivityResult which picker replied and which Calendar and fields to
     * update.
     */
    object RequestCode {
        const val FROM_DATE: Int = 121
        const val FROM_TIME: Int = 122
        const val TO_DATE: Int = 123
        const val TO_TIME: Int = 124
    }
}
