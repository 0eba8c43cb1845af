/*
 * Binds a list of timer schedules to RecyclerView rows. Each row shows a numbered title, the on
 * and off times, and seven weekday views that are highlighted when the schedule's recursion
 * contains that day. Each bind first restores the weekday views' inflated colors and backgrounds,
 * which the view holder captured, and then restyles only the days that are present. A click on a
 * row's icon button goes through ScheduleClickHandler to the listener with the schedule id and
 * position.
 */
package app.timer.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.containsDay
import app.ui.binding.DetailItemBinding as ItemTimerScheduleBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Schedule

class ScheduleAdapter(
    val context: Context,
    val listener: ScheduleClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the constructor context and reused for every row inflated in
     * onCreateViewHolder.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    class ScheduleViewHolder(val binding: ItemTimerScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
        // Each weekday view's text color and background as inflated.
        val dayDefaults = listOf(binding.sizeView, binding.durationView, binding.statusView, binding.countView, binding.dateView, binding.nameView, binding.timeView)
            .associateWith { it.textColors to it.background }
    }

    /**
     * Read by getItemCount and onBindViewHolder. Nothing in this class notifies the adapter when
     * the list is replaced.
     */
    var schedules: List<Schedule> = listOf()

    override fun getItemCount(): Int {
        return schedules.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ScheduleViewHolder.
        val viewHolder = holder as ScheduleViewHolder
        val schedule = schedules[position]
        // Rows are numbered from one, so position 0 shows number 1.
        viewHolder.binding.description = context.getString(R.string.timer_setting_schedule_title_with_number, position + 1)
        // The subtitle carries the on time and the title the off time, with minutes zero padded,
        // so 7 and 5 give 7:05.
        viewHolder.binding.subtitle = String.format("%d:%02d", schedule.onHour, schedule.onMinute)
        viewHolder.binding.title = String.format("%d:%02d", schedule.offHour, schedule.offMinute)
        // This reset must run before the day checks. Without it, a recycled holder would keep the
        // highlights of the schedule it showed before.
        viewHolder.dayDefaults.forEach { (view, look) -> view.setTextColor(look.first); view.background = look.second }
        // Days map to views in this order: monday sizeView, tuesday durationView, wednesday
        // statusView, thursday countView, friday dateView, saturday nameView, sunday timeView. A
        // null recursion throws NullPointerException here.
        if (schedule.recursion?.containsDay("monday")!!) {
            // Each weekday view is only restyled when its day is present. A view whose day is
            // absent keeps the inflated look restored above.
            viewHolder.binding.sizeView.setTextColor(context.getColor(R.color.white))
            // The weekday background drawable depends on the application label string, and the
            // same choice repeats for each day below.
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.sizeView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.sizeView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if(schedule.recursion.containsDay("tuesday")){
            viewHolder.binding.durationView.setTextColor(context.getColor(R.color.white))
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.durationView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.durationView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if(schedule.recursion.containsDay("wednesday")){
            viewHolder.binding.statusView.setTextColor(context.getColor(R.color.white))
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.statusView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.statusView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if(schedule.recursion.containsDay("thursday")){
            viewHolder.binding.countView.setTextColor(context.getColor(R.color.white))
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.countView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.countView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if(schedule.recursion.containsDay("friday")){
            viewHolder.binding.dateView.setTextColor(context.getColor(R.color.white))
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.dateView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.dateView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if(schedule.recursion.containsDay("saturday")){
            viewHolder.binding.nameView.setTextColor(context.getColor(R.color.white))
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.nameView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.nameView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        if(schedule.recursion.containsDay("sunday")){
            viewHolder.binding.timeView.setTextColor(context.getColor(R.color.white))
            if(context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
                viewHolder.binding.timeView.setBackgroundResource(R.drawable.bg_btn_weekday_ccv)
            }else{
                viewHolder.binding.timeView.setBackgroundResource(R.drawable.bg_btn_weekday)
            }
        }
        // A new handler on each bind captures this row's schedule and position, so a rebound row
        // reports its current item.
        viewHolder.binding.iconButton.setOnClickListener(ScheduleClickHandler(this, schedule, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself.
        val binding = ItemTimerScheduleBinding.inflate(inflater, parent, false)
        return ScheduleViewHolder(binding)
    }

    /**
     * Called with a schedule's id and its row position when that row's icon button is clicked.
     */
    interface ScheduleClickListener {

        fun onScheduleClick(scheduleId: Int, position: Int)
    }
}
