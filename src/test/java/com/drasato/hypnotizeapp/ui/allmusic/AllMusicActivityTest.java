/*
 * Checks under Robolectric what tapping the nature list's play button in AllMusicActivity does.
 * The stored last play list must become 1, and exactly one PlayListNowEvent must go out on the
 * default EventBus carrying that same PlayList object. The activity must also finish. The test
 * subscribes itself so the event lands in posted, and tearDown unregisters it so later tests on
 * the shared default bus don't feed it.
 */
package com.drasato.hypnotizeapp.ui.allmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.base.MAplication;
import com.drasato.hypnotizeapp.event.PlayListNowEvent;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllMusicActivityTest {

    private final List<PlayListNowEvent> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(PlayListNowEvent event) {
        posted.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void choosingAListStoresItPostsItAndCloses() {
        MAplication app = (MAplication) RuntimeEnvironment.getApplication();
        // Draining the main looper after initData lets whatever it queued there run before prefs
        // are written and the activity is built.
        app.initData();
        shadowOf(Looper.getMainLooper()).idle();
        // With 2 stored, the light list's play image is expected hidden and the nature one shown,
        // so the click below chooses a list other than the stored one.
        Prefs.with(app).writeInt("lastPlayList", 2);
        // Registered before the activity starts so no event posted from then on is missed.
        EventBus.getDefault().register(this);

        AllMusicActivity activity = Robolectric.setupActivity(AllMusicActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.img_play_light).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_play_nature).getVisibility());

        activity.findViewById(R.id.img_play_nature).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Prefs.with(app).readInt("lastPlayList", -1));
        assertEquals(1, posted.size());
        // assertSame: the event must carry the very list the application holds, not an equal copy.
        assertSame(app.getPlayLists().get(1), posted.get(0).playList);
        assertTrue(activity.isFinishing());
    }
}
