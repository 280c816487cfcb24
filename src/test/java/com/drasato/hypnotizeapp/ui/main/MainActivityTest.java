/*
 * Drives MainActivity under Robolectric through playing, looping round a list, choosing a list in
 * AllMusicActivity and the sleep countdown in TimeActivity. RxJava's computation scheduler is
 * swapped for one TestScheduler, so countdowns move only when the test advances it, while io work
 * runs at once on the calling thread. Robolectric's MediaPlayer gives every source a one-second
 * length and logs each request in streamed, so song changes show up as main-looper time passes.
 * Every opened activity is torn down afterwards, and the Chinese strings are the labels expected
 * on screen.
 */
package com.drasato.hypnotizeapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.base.MAplication;
import com.drasato.hypnotizeapp.model.Song;
import com.drasato.hypnotizeapp.ui.alarm.TimeActivity;
import com.drasato.hypnotizeapp.ui.allmusic.AllMusicActivity;

import es.dmoral.prefs.Prefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returned by setUp's handler for every computation scheduler; advanceTimeBy on it is the only
     * way those timers fire.
     */
    private final TestScheduler scheduler = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the player asked Robolectric's MediaPlayer to stream, in order. */
    private final List<DataSource> streamed = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // trampoline runs io work synchronously on the calling thread, so results are ready once
        // the looper is drained.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // MediaInfo(1000, 0) is a 1000 ms length with no preparation delay, so each song completes
        // after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streamed.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Undoes both scheduler handlers so other tests see RxJava's default schedulers.
        RxJavaPlugins.reset();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; draining afterwards runs
        // whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle(Duration.ZERO);
        return controller.get();
    }

    /**
     * Prefs are written before MainActivity is built, since the tests expect it to restore the
     * list and song from them on start.
     */
    private void start(int list, int song) {
        Prefs.with(app).writeInt("lastPlayList", list);
        Prefs.with(app).writeInt("lastPlaySong", song);
        main = open(MainActivity.class, null);
    }

    private void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Expected data source for a song: its path passed through the application's proxy the same
     * way the player is expected to, so the comparison holds whatever url the proxy returns.
     */
    private DataSource proxied(int list, int song) {
        Song wanted = ((MAplication) app).getPlayLists().get(list).getSongs().get(song);
        return DataSource.toDataSource(MAplication.getProxy(app).getProxyUrl(wanted.getPath()));
    }

    @Test
    public void startRestoresTheStoredListAndSong() {
        start(2, 3);
        assertEquals("黄昏的怀抱", text(R.id.tv_song));
        assertEquals("播放", text(R.id.tv_play));
        // Restoring the song must not stream anything yet; the play label still shows.
        assertEquals(List.of(), streamed);
    }

    @Test
    public void playStreamsThroughTheProxyAndLoopsRoundTheList() {
        start(3, 0);
        click(main, R.id.tv_play);
        assertEquals("暂停", text(R.id.tv_play));
        assertEquals(List.of(proxied(3, 0)), streamed);

        // One second is the length given to every source, so song 0 of list 3 ends, song 1 starts
        // and is stored as lastPlaySong 1.
        idle(Duration.ofSeconds(1));
        assertEquals("冥想", text(R.id.tv_song));
        assertEquals(1, Prefs.with(app).readInt("lastPlaySong", -1));
        // After another second song 1 ends and playback wraps to song 0, so the test expects list
        // 3 to hold two songs.
        idle(Duration.ofSeconds(1));
        assertEquals(List.of(proxied(3, 0), proxied(3, 1), proxied(3, 0)), streamed);
        assertEquals(0, Prefs.with(app).readInt("lastPlaySong", -1));

        // Second click pauses: two more seconds (two song lengths) pass with no new source
        // requested.
        click(main, R.id.tv_play);
        idle(Duration.ofSeconds(2));
        assertEquals("播放", text(R.id.tv_play));
        assertEquals(3, streamed.size());
    }

    @Test
    public void choosingAListInAllMusicPlaysIt() {
        start(0, 2);
        click(main, R.id.tv_all_music);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Default true makes a missing extra fail, so main must send isPlaying false explicitly
        // while nothing plays.
        assertFalse(intent.getBooleanExtra("isPlaying", true));

        AllMusicActivity allMusic = open(AllMusicActivity.class, intent);
        // Nature is list 1; main is expected to switch to its song 0 and start streaming it, with
        // no earlier stream since nothing was playing.
        click(allMusic, R.id.img_play_nature);
        assertEquals("煦日和风", text(R.id.tv_song));
        assertEquals("暂停", text(R.id.tv_play));
        assertEquals(List.of(proxied(1, 0)), streamed);
    }

    @Test
    public void sleepCountdownPausesAtItsEndAndACancelledOneDoesNot() {
        start(0, 0);
        click(main, R.id.tv_play);
        click(main, R.id.tv_time);
        TimeActivity time = open(TimeActivity.class, shadowOf(app).getNextStartedActivity());

        // Two clicks: the second is expected to cancel the countdown the first started, so 15
        // minutes later playback still shows 暂停.
        click(time, R.id.tv_set_close_time);
        click(time, R.id.tv_set_close_time);
        scheduler.advanceTimeBy(15, TimeUnit.MINUTES);
        idle(Duration.ZERO);
        assertEquals("暂停", text(R.id.tv_play));

        // One click starts a countdown that this time runs out, pausing playback so the label
        // turns to 播放.
        click(time, R.id.tv_set_close_time);
        scheduler.advanceTimeBy(15, TimeUnit.MINUTES);
        idle(Duration.ZERO);
        assertEquals("播放", text(R.id.tv_play));
        // Two song lengths after the timed pause, no further source may be streamed.
        int songs = streamed.size();
        idle(Duration.ofSeconds(2));
        assertEquals(songs, streamed.size());
    }
}
