/*
 * Follows an alarm from TimeActivity to RingActivity under Robolectric. Setting it schedules an
 * AlarmManager alarm, and firing that alarm's PendingIntent is expected to start RingActivity.
 * RingActivity plays the default alarm ringtone until its stop button is pressed and then
 * finishes. Firing must also reset TimeActivity's panel, showing the wheel layout again with the
 * button back to 开始. A TestScheduler that is never advanced replaces the computation scheduler, so
 * no timed work there fires during the test.
 */
package com.drasato.hypnotizeapp.ui.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.ui.alarm.TimeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingActivityTest {

    /**
     * Kept in a field so tearDown can take TimeActivity through pause, stop and destroy.
     */
    private ActivityController<TimeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
    }

    @Test
    public void firedAlarmRingsUntilStoppedAndResetsTheAlarmPanel() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        Application app = RuntimeEnvironment.getApplication();
        // Without registered info Robolectric's MediaPlayer cannot take the default alarm uri as a
        // source; this gives it a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(TimeActivity.class).setup();
        TimeActivity time = controller.get();
        time.findViewById(R.id.tv_set_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Robolectric never fires alarms by itself, so the scheduled PendingIntent is sent by hand
        // and the looper drain runs what it triggers.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), started.getComponent().getClassName());

        RingActivity ring = Robolectric.buildActivity(RingActivity.class, started).setup().get();
        // ringPlayer is read straight from the activity; its shadow exposes the player's state.
        ShadowMediaPlayer sound = shadowOf(ring.ringPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        assertEquals(View.VISIBLE, time.findViewById(R.id.layout_alarm_wheel).getVisibility());
        assertEquals("开始", ((TextView) time.findViewById(R.id.tv_set_alarm)).getText().toString());

        ring.findViewById(R.id.tv_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // END is the state after release, so stopping is expected to release the player, not
        // merely stop it.
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        assertTrue(ring.isFinishing());
    }
}
