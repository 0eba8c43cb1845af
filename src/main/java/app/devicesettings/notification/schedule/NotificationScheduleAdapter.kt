/*
 * Shows a list of notification schedules in a RecyclerView and hands clicks on a row's delete
 * button back to a listener. onCreateViewHolder inflates each row and records the default look of
 * its day views. onBindViewHolder then fills the row from schedules[position]: a numbered title,
 * on and off times, highlighted days and notification icons. Clicks go through
 * ScheduleItemClickListener, which reads the listener from this adapter.
 */
package app.devicesettings.notification.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScheduleBaseBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.NotificationSchedule

class NotificationScheduleAdapter(
    val context: Context,
    val listener: ScheduleClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Read on every bind and count; the code that replaces this list must notify the RecyclerView
     * itself, since nothing here does.
     */
    var schedules: List<NotificationSchedule> = listOf()

    /**
     * Gets the schedule's id as an Int and the adapter position that the row had when it was
     * bound.
     */
    interface ScheduleClickListener {
        fun onScheduleClick(scheduleId: Int, position: Int)
    }

    /**
     * dayDefaults is captured when the holder is created, before any bind has changed the views,
     * so it keeps the layout's own colors and backgrounds.
     */
    class ScheduleViewHolder(val binding: ScheduleBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        // Each weekday view's text color and background as inflated.
        val dayDefaults = listOf(binding.mondayText, binding.tuesdayText, binding.wednesdayText, binding.thursdayText, binding.fridayText, binding.saturdayText, binding.titleText)
            .associateWith { it.textColors to it.background }
    }

    override fun getItemCount(): Int {
        return schedules.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ScheduleViewHolder.
        val holder = holder as ScheduleViewHolder

        val schedule = schedules[position]
        // Titles are numbered from one, so position 0 gets the number 1.
        holder.binding.nameLabel = context.getString(R.string.timer_setting_schedule_title_with_number, position + 1)
        // The on time goes to statusLabel and the off time to deleteLabel; for example, hour 7 and
        // minute 5 format as "7:05".
        holder.binding.statusLabel = String.format("%d:%02d", schedule.onHour, schedule.onMinute)
        holder.binding.deleteLabel = String.format("%d:%02d", schedule.offHour, schedule.offMinute)
        // Rows are recycled, so every view in dayDefaults is reset first; without this, a
        // highlight left by an earlier schedule would carry over to this one.
        holder.dayDefaults.forEach { (view, look) -> view.setTextColor(look.first); view.background = look.second }
        // recursion is asserted non-null, so a null value throws here. Each keyword it contains
        // turns one day view white with a weekday background.
        if (schedule.recursion!!.contains("monday")) {
            holder.binding.mondayText.setTextColor(context.getColor(R.color.white))

            // The background drawable is chosen by comparing the applicationLabel string resource
            // with the literal "CLOUD CAMERA VIEW".
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.mondayText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.mondayText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if (schedule.recursion!!.contains("tuesday")) {
            holder.binding.fridayText.setTextColor(context.getColor(R.color.white))

            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.fridayText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.fridayText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if (schedule.recursion!!.contains("wednesday")) {
            holder.binding.saturdayText.setTextColor(context.getColor(R.color.white))

            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.saturdayText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.saturdayText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if (schedule.recursion!!.contains("thursday")) {
            holder.binding.thursdayText.setTextColor(context.getColor(R.color.white))

            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.thursdayText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.thursdayText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if (schedule.recursion!!.contains("friday")) {
            holder.binding.titleText.setTextColor(context.getColor(R.color.white))

            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.titleText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.titleText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if (schedule.recursion!!.contains("saturday")) {
            holder.binding.tuesdayText.setTextColor(context.getColor(R.color.white))

            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.tuesdayText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.tuesdayText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if (schedule.recursion!!.contains("sunday")) {
            holder.binding.wednesdayText.setTextColor(context.getColor(R.color.white))

            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                holder.binding.wednesdayText.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            } else {
                holder.binding.wednesdayText.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        // Each icon is hidden when its keyword is missing from the schedule, and shown otherwise.
        if (!schedule.notification!!.contains("mail")) {
            holder.binding.iconMail.visibility = View.GONE
        } else {
            holder.binding.iconMail.visibility = View.VISIBLE
        }
        if (!schedule.notification!!.contains("push")) {
            holder.binding.iconPush.visibility = View.GONE
        } else {
            holder.binding.iconPush.visibility = View.VISIBLE
        }
        // notification and notificationEvent are both asserted non-null, so a schedule that lacks
        // either one throws during binding.
        if (!schedule.notificationEvent!!.contains("motion")) {
            holder.binding.iconMotion.visibility = View.GONE
        } else {
            holder.binding.iconMotion.visibility = View.VISIBLE
        }
        if (!schedule.notificationEvent!!.contains("sound")) {
            holder.binding.iconSound.visibility = View.GONE
        } else {
            holder.binding.iconSound.visibility = View.VISIBLE
        }
        if (!schedule.notificationEvent!!.contains("connection")) {
            holder.binding.iconConnection.visibility = View.GONE
        } else {
            holder.binding.iconConnection.visibility = View.VISIBLE
        }

        // A new listener is set on every bind, replacing the one from the row's previous use, and
        // it holds this row's schedule and position.
        holder.binding.deleteButton.setOnClickListener(ScheduleItemClickListener(this, schedule, position))
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
     * only so the layout parameters resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = DataBindingUtil.inflate<ScheduleBaseBinding>(
            inflater,
            R.layout.item_notification_schedule,
            parent,
            false
        )
        return ScheduleViewHolder(itemBinding)
    }
}
