/*
 * Shows four circular music images, each paired with a play button, and lets the user choose one
 * playlist by index 0 to 3. On creation it reads the playing flag from the launching intent and
 * the last chosen index from preferences, sizes every view from the screen width, then marks the
 * current selection. A tap on a circle or its button updates the selection, saves the index, posts
 * a PlayListNowEvent carrying the playlist at that index from the application's list, and closes
 * the screen. The view lists must be filled before changePlayList runs, since it walks them by
 * index.
 */
package com.drasato.hypnotizeapp.ui.allmusic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.base.BaseActivity;
import com.drasato.hypnotizeapp.base.MAplication;
import com.drasato.hypnotizeapp.event.PlayListNowEvent;
import com.drasato.hypnotizeapp.ui.widget.SimpleCircleRoundView;
import com.drasato.hypnotizeapp.util.ScreenUtil;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllMusicActivity extends BaseActivity {


    @BindView(R.id.tv_playing_list)
    TextView tvPlayingList;
    @BindView(R.id.img_music_white)
    SimpleCircleRoundView imgMusicWhite;
    @BindView(R.id.img_music_nature)
    SimpleCircleRoundView imgMusicNature;
    @BindView(R.id.img_music_light)
    SimpleCircleRoundView imgMusicLight;
    @BindView(R.id.img_music_think)
    SimpleCircleRoundView imgMusicThink;
    @BindView(R.id.img_play_white)
    ImageView imgPlayWhite;
    @BindView(R.id.img_play_nature)
    ImageView imgPlayNature;
    @BindView(R.id.img_play_light)
    ImageView imgPlayLight;
    @BindView(R.id.img_play_think)
    ImageView imgPlayThink;

    /**
     * Both lists are in the order white, nature, light, think, so list position equals the
     * playlist index used in onViewClicked and postPlayMusicEvent.
     */
    List<SimpleCircleRoundView> circleRoundViews;
    List<ImageView> playBtns;

    int screenWid;
    /**
     * Currently selected playlist index; it is 0 when nothing has been stored under
     * "lastPlayList".
     */
    int playList;
    /**
     * Read only once, from the intent; when true, the selected circle starts its rotate animation.
     */
    boolean isPlaying;

    @Override
    public int getContentViewID() {
        return R.layout.activity_all_music;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, because initHeight derives every size from it.
        screenWid = ScreenUtil.getScreenWidth(this);
        isPlaying = getIntent().getBooleanExtra("isPlaying", false);
        playList = Prefs.with(getApplicationContext()).readInt("lastPlayList", 0);
        // initViews has to run first: changePlayList iterates circleRoundViews, which stays null
        // until iniCircleRoundView fills it.
        initViews();
        changePlayList(playList);
    }

    private void initViews() {
        initHeight();
        iniCircleRoundView();
    }

    private void iniCircleRoundView() {
        circleRoundViews = new ArrayList<>();
        playBtns = new ArrayList<>();
        circleRoundViews.add(imgMusicWhite);
        circleRoundViews.add(imgMusicNature);
        circleRoundViews.add(imgMusicLight);
        circleRoundViews.add(imgMusicThink);
        playBtns.add(imgPlayWhite);
        playBtns.add(imgPlayNature);
        playBtns.add(imgPlayLight);
        playBtns.add(imgPlayThink);
    }

    // Scales the circles and their play buttons relative to the screen width
    private void initHeight() {
        ViewGroup.LayoutParams layoutParams = imgMusicLight.getLayoutParams();
        // Circle side is 180/540 of the screen width in integer math, multiplying first; a 1080 px
        // wide screen gives 1080 * 180 / 540 = 360 px.
        layoutParams.width = screenWid * 180 / 540;
        layoutParams.height = layoutParams.width;
        layoutParams = imgMusicNature.getLayoutParams();
        // The other three circles copy the light circle's width so all four stay the same size.
        layoutParams.width = imgMusicLight.getLayoutParams().width;
        layoutParams.height = imgMusicLight.getLayoutParams().width;
        layoutParams = imgMusicWhite.getLayoutParams();
        layoutParams.width = imgMusicLight.getLayoutParams().width;
        layoutParams.height = imgMusicLight.getLayoutParams().width;
        layoutParams = imgMusicThink.getLayoutParams();
        layoutParams.width = imgMusicLight.getLayoutParams().width;
        layoutParams.height = imgMusicLight.getLayoutParams().width;
        layoutParams = imgPlayLight.getLayoutParams();
        // Play buttons are 55/180 of the circle side; a 360 px circle gives 360 * 55 / 180 = 110
        // px.
        layoutParams.width = imgMusicLight.getLayoutParams().width * 55 / 180;
        layoutParams.height = layoutParams.width;
        layoutParams = imgPlayNature.getLayoutParams();
        layoutParams.width = imgMusicLight.getLayoutParams().width * 55 / 180;
        // Height copies the light button's width, which is already set above, so this block must
        // stay after it.
        layoutParams.height = imgPlayLight.getLayoutParams().width;
        layoutParams = imgPlayWhite.getLayoutParams();
        layoutParams.width = imgMusicLight.getLayoutParams().width * 55 / 180;
        layoutParams.height = imgPlayLight.getLayoutParams().width;
        layoutParams = imgPlayThink.getLayoutParams();
        layoutParams.width = imgMusicLight.getLayoutParams().width * 55 / 180;
        layoutParams.height = imgPlayLight.getLayoutParams().width;
    }

    /**
     * The selected index hides its play button and, when isPlaying, rotates its circle; every
     * other index shows its button. An index outside 0 to 3 matches no view and leaves all four
     * buttons visible.
     */
    public void changePlayList(int playList) {
        this.playList = playList;
        for (int i = 0; i < circleRoundViews.size(); i++) {
            if (i == this.playList) {
                playBtns.get(i).setVisibility(View.GONE);
                if (isPlaying)
                    circleRoundViews.get(i).startRotateAnimation();
            } else {
                playBtns.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.img_play_white, R.id.img_play_nature, R.id.img_play_light, R.id.img_play_think,
            R.id.img_music_white, R.id.img_music_nature, R.id.img_music_light, R.id.img_music_think
            , R.id.img_back})
    public void onViewClicked(View view) {
        // A circle and its play button share a case, so tapping either selects the same playlist.
        switch (view.getId()) {
            case R.id.img_music_white:
            case R.id.img_play_white:
                // changePlayList must come before postPlayMusicEvent, which reads the stored
                // this.playList.
                changePlayList(0);
                postPlayMusicEvent(0);
                break;
            case R.id.img_music_nature:
            case R.id.img_play_nature:
                changePlayList(1);
                postPlayMusicEvent(1);
                break;
            case R.id.img_music_light:
            case R.id.img_play_light:
                changePlayList(2);
                postPlayMusicEvent(2);
                break;
            case R.id.img_music_think:
            case R.id.img_play_think:
                changePlayList(3);
                postPlayMusicEvent(3);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    // Uses the current selection stored by changePlayList, not the argument
    public void postPlayMusicEvent(int playList) {
        // This is the value onCreate reads back the next time the screen opens.
        Prefs.with(getApplicationContext()).writeInt("lastPlayList", this.playList);
        // The playlist is fetched from the application's list by the selected index, and the event
        // gets 0 as its second argument.
        EventBus.getDefault().post(new PlayListNowEvent(((MAplication) getApplication()).getPlayLists().get(this.playList), 0));
        // Each selection closes the screen right after the event is posted.
        onBackPressed();
    }
}
