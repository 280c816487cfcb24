/*
 * Drives TimeActivity under Robolectric through the sleep countdown and wake-up alarm flows,
 * checking views, stored preferences, scheduled alarms and posted countdown events. RxJava's
 * computation scheduler is swapped for a TestScheduler, so countdown time passes only when the
 * test moves it, and each helper click is followed by a tick that runs due work and drains the
 * main looper. The test object subscribes to the bus itself to record each
 * StartCountDownCloseTimeEvent's flag.
 */
package com.drasato.hypnotizeapp.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.event.StartCountDownCloseTimeEvent;

import es.dmoral.prefs.Prefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    /**
     * Virtual clock for every computation-scheduler timer; nothing fires until triggerActions or
     * advanceTimeBy.
     */
    private final TestScheduler scheduler = new TestScheduler();
    private final List<Boolean> countDownEvents = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<TimeActivity> controller;
    private TimeActivity activity;

    @Subscribe
    public void onEvent(StartCountDownCloseTimeEvent event) {
        countDownEvents.add(event.start);
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // IO work runs inline on the calling thread, so it finishes before the assertions.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Registered before the activity is built, so events posted during its setup are recorded
        // too.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(TimeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        tick();
    }

    private void tick() {
        // Runs actions already due at the current virtual time without moving the clock; the
        // looper idle then delivers work posted to the main thread.
        scheduler.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void sleepCountdownRunsResumesAfterLeavingAndEndsByItself() {
        click(R.id.tv_set_close_time);

        assertEquals(View.GONE, visibility(R.id.v_picker_close));
        // A moment passes between storing the end time and showing the remainder, so whole seconds
        // read 00:14:59, not 00:15:00.
        assertEquals("00:14:59", text(R.id.tv_close_time));
        assertEquals("结束", text(R.id.tv_set_close_time));
        assertTrue(activity.findViewById(R.id.tv_set_close_time).isSelected());
        assertNotNull(activity.findViewById(R.id.v_roll).getAnimation());
        assertEquals(List.of(true), countDownEvents);
        // The stored end lies ahead; MainActivity reads this same key to time its pause.
        assertTrue(Prefs.with(app).readLong(TimingPresenter.CLOSE_TIME_PATH) > System.currentTimeMillis());

        // Stops and restarts the activity; the countdown must show again with the same remainder,
        // since virtual time has not moved.
        controller.pause().stop();
        controller.restart().start().resume();
        tick();
        assertEquals(View.VISIBLE, visibility(R.id.tv_close_time));
        assertEquals("00:14:59", text(R.id.tv_close_time));

        // Moving virtual time 15 minutes fires the countdown's timers, which bring back the picker
        // and the start label.
        scheduler.advanceTimeBy(15, TimeUnit.MINUTES);
        tick();
        assertEquals(View.VISIBLE, visibility(R.id.v_picker_close));
        assertEquals("倒计时", text(R.id.tv_set_close_time));
    }

    @Test
    public void tappingEndCancelsTheSleepCountdown() {
        click(R.id.tv_set_close_time);
        click(R.id.tv_set_close_time);

        assertEquals(List.of(true, false), countDownEvents);
        assertEquals(View.VISIBLE, visibility(R.id.v_picker_close));
        assertEquals("倒计时", text(R.id.tv_set_close_time));
        // The rotation is cleared, not just paused, so no animation remains on the view.
        assertNull(activity.findViewById(R.id.v_roll).getAnimation());
    }

    @Test
    public void wakeUpAlarmIsScheduledAtThePickedTimeAndCancelled() {
        // The hour wheel opens at 07; a drag up by one item picks 08.
        View hour = activity.findViewById(R.id.v_picker_hour);
        long now = SystemClock.uptimeMillis();
        // Down then move on the hour wheel, with no up; the move alone is expected to change the
        // picked hour.
        hour.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 128, 0));
        click(R.id.tv_set_alarm);

        // The alarm as Robolectric's AlarmManager shadow recorded it.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Whatever time of day the test runs, the trigger lies within the next 24 hours.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() < System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        assertEquals("08 : 00", text(R.id.tv_wake_time));
        assertTrue(text(R.id.tv_wake_time_count_down).startsWith("闹钟将在"));
        assertEquals("取消", text(R.id.tv_set_alarm));

        click(R.id.tv_set_alarm);
        assertNull(alarms().getNextScheduledAlarm());
        assertEquals(View.VISIBLE, visibility(R.id.layout_alarm_wheel));
        assertEquals(View.GONE, visibility(R.id.tv_wake_time));
        assertEquals("开始", text(R.id.tv_set_alarm));
    }

    @Test
    public void alarmPanelIsHiddenWhenAlarmModeIsOff() {
        // Written before the second activity is built, since the panel's visibility is chosen
        // during its setup.
        Prefs.with(app).writeBoolean("openAlarmMode", false);
        ActivityController<TimeActivity> other = Robolectric.buildActivity(TimeActivity.class).setup();
        assertEquals(View.GONE, other.get().findViewById(R.id.layout_alarm).getVisibility());
        other.pause().stop().destroy();
    }

    @Test
    public void setWakeUpTimeRollsPastTimesToTomorrowAndClearsOnMinusOne() {
        // A second presenter built on the running activity, so its view updates land on the screen
        // checked below.
        TimingPresenter presenter = new TimingPresenter(app, activity);
        long now = System.currentTimeMillis();
        // Two minutes ago has already passed today and must roll to tomorrow; two minutes ahead
        // stays today; both land within the next day.
        for (int minutes : new int[]{-2, 2}) {
            Calendar wanted = Calendar.getInstance();
            wanted.add(Calendar.MINUTE, minutes);
            presenter.setWakeUpTime(new int[]{wanted.get(Calendar.HOUR_OF_DAY), wanted.get(Calendar.MINUTE)});
            long stored = Prefs.with(app).readLong(TimingPresenter.WAKE_UP_TIME_PATH);
            assertTrue(stored > now);
            assertTrue(stored < now + TimeUnit.DAYS.toMillis(1));
        }

        // Minus one for hour and minute clears the stored time to -1 and resets the button label.
        presenter.setWakeUpTime(new int[]{-1, -1});
        assertEquals(-1, Prefs.with(app).readLong(TimingPresenter.WAKE_UP_TIME_PATH));
        assertEquals("开始", text(R.id.tv_set_alarm));
    }
}
