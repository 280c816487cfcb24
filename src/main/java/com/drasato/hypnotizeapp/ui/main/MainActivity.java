/*
 * Owns the screen's MusicPlayer and links it to the event bus: the loaded default list is set
 * without playing, a chosen list plays at once, and a sleep countdown event arms or cancels a
 * timer that pauses the music. The play button toggles the player and refreshes its label, and the
 * player's song-change callback keeps the song text current. The bus registration, the timer and
 * the player are released in onDestroy.
 */
package com.drasato.hypnotizeapp.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.base.BaseActivity;
import com.drasato.hypnotizeapp.base.MAplication;
import com.drasato.hypnotizeapp.event.InitDefaultPlayListEvent;
import com.drasato.hypnotizeapp.event.PlayListNowEvent;
import com.drasato.hypnotizeapp.event.StartCountDownCloseTimeEvent;
import com.drasato.hypnotizeapp.player.MusicPlayer;
import com.drasato.hypnotizeapp.ui.alarm.TimeActivity;
import com.drasato.hypnotizeapp.ui.alarm.TimingPresenter;
import com.drasato.hypnotizeapp.ui.allmusic.AllMusicActivity;

import es.dmoral.prefs.Prefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher screen: the current song, play and pause, and the ways to the playlists and the timers.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_song)
    TextView tvSong;
    @BindView(R.id.tv_play)
    TextView tvPlay;

    MusicPlayer player;
    /**
     * The pending sleep timer, or null; disposed before a new one is armed and on destroy.
     */
    private Disposable closeDisposable;

    @Override
    public int getContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new MusicPlayer(this, new Runnable() {
            @Override
            public void run() {
                tvSong.setText(player.getCurrentSong().getDisplayName());
            }
        });
        // Registered before initData, so an event posted from the playlist load finds a
        // subscriber.
        EventBus.getDefault().register(this);
        ((MAplication) getApplication()).initData();
    }

    @OnClick({R.id.tv_play, R.id.tv_all_music, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_play:
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                showPlayState();
                break;
            case R.id.tv_all_music:
                // The extra carries whether music is playing at the moment of the click.
                startActivity(new Intent(this, AllMusicActivity.class).putExtra("isPlaying", player.isPlaying()));
                break;
            case R.id.tv_time:
                startActivity(new Intent(this, TimeActivity.class));
                break;
        }
    }

    private void showPlayState() {
        // The label follows isPlaying, the wish to play, not whether sound has begun.
        tvPlay.setText(player.isPlaying() ? "暂停" : "播放");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitDefaultPlayListEvent event) {
        // Only selects the list and song; playback waits for the user.
        player.setPlayList(event.playList, event.song);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListNowEvent event) {
        player.play(event.playList, event.song);
        showPlayState();
    }

    /**
     * Pauses the music when the sleep countdown's end time, stored by TimingPresenter, arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartCountDownCloseTimeEvent event) {
        if (closeDisposable != null)
            closeDisposable.dispose();
        // A cancel event stops here, after the old timer is gone.
        if (!event.start)
            return;
        // Time left until the stored end; an end 15 minutes ahead gives 900000 ms. A past end
        // gives a negative delay, which RxJava's timer treats as zero, so the music pauses at
        // once.
        long delay = Prefs.with(this).readLong(TimingPresenter.CLOSE_TIME_PATH) - System.currentTimeMillis();
        // The timer fires on RxJava's computation scheduler; observeOn moves the pause back to the
        // main thread, where the label may be changed.
        closeDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        player.pause();
                        showPlayState();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from arming a timer or reaching the player once it is
        // released.
        EventBus.getDefault().unregister(this);
        if (closeDisposable != null)
            closeDisposable.dispose();
        player.release();
    }
}
