package com.pelvavio.safieviewer.data

import com.pelvavio.safieviewer.domain.usecase.CreateMovieClipUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteMovieClipUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteNotificationScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchHistoryUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.SetNotificationScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.SetScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateMovieClipNameUseCase
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Timer and notification schedules, movie clips and the login history. */
class ScheduleAndClipTest : StandInServerTest() {

    @Before
    fun signInFirst() = signIn()

    @Test
    fun timerSchedules() = runBlocking {
        val id = get<SetScheduleUseCase>().execute("camera-1", "streaming", 9, 0, 18, 30, "1,2,3").data!!.scheduleId
        val schedule = get<FetchScheduleUseCase>().execute("camera-1").data!!.single()
        assertEquals(listOf(id, 9, 18, 30), listOf(schedule.scheduleId, schedule.onHour, schedule.offHour, schedule.offMinute))
        assertEquals(listOf("1", "2", "3"), schedule.recursion!!.toList())
        assertTrue(get<DeleteScheduleUseCase>().execute("camera-1", id).isSuccess)
        assertTrue(server.device("camera-1")!!.schedules.isEmpty())
    }

    @Test
    fun notificationSchedules() = runBlocking {
        val created = get<SetNotificationScheduleUseCase>().execute("camera-1", "push", "motion,sound", 22, 0, 23, 45, "6,7")
        val id = created.data!!.scheduleId!!
        val schedule = get<FetchNotificationScheduleUseCase>().execute("camera-1").data!!.single()
        assertEquals(listOf("motion", "sound"), schedule.notificationEvent!!.toList())
        assertEquals(listOf(22, 45), listOf(schedule.onHour, schedule.offMinute))
        assertTrue(get<DeleteNotificationScheduleUseCase>().execute("camera-1", id).isSuccess)
        assertTrue(server.device("camera-1")!!.notificationSchedules.isEmpty())
    }

    @Test
    fun movieClips() = runBlocking {
        val end = Calendar.getInstance().apply { add(Calendar.MINUTE, -30) }
        val start = (end.clone() as Calendar).apply { add(Calendar.MINUTE, -2) }
        val created = get<CreateMovieClipUseCase>().execute("camera-1", start, end, "Delivery")
        assertTrue(created.message, created.isSuccess)
        val clip = get<FetchMovieClipListUseCase>().execute("camera-1", "", 0, 10).data!!.single()
        assertEquals(listOf<Any>(created.data!!, "Delivery", 120), listOf(clip.movieClipId, clip.name, clip.duration))
        assertTrue(get<UpdateMovieClipNameUseCase>().execute(clip, "Parcel").isSuccess)
        assertEquals("Parcel", server.state.clips.single().name)
        assertTrue(get<DeleteMovieClipUseCase>().execute(clip).isSuccess)
        assertTrue(server.state.clips.isEmpty())
    }

    @Test
    fun loginHistoryListsTheSignIn() = runBlocking {
        val history = get<FetchHistoryUseCase>().execute(0, 100).data!!.single()
        assertEquals("127.0.0.1", history.ip)
        assertEquals("Android", history.client.osName)
    }
}
