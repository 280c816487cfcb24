/*
 * Holds the app's process-wide state. On creation it initialises UMConfigure, reads the first-run
 * flag and, on the first launch only, writes default playback preferences. initData later reads
 * the saved playback position from Prefs and builds four fixed playlists on an IO thread. It then
 * posts an InitDefaultPlayListEvent with the saved list and song index through EventBus on the
 * main thread. getProxy lazily builds one HttpProxyCacheServer per application, which caches
 * streamed audio in an external files directory.
 */
package com.drasato.hypnotizeapp.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.drasato.hypnotizeapp.event.InitDefaultPlayListEvent;
import com.drasato.hypnotizeapp.model.PlayList;
import com.drasato.hypnotizeapp.model.Song;
import com.drasato.hypnotizeapp.player.PlayMode;
import com.umeng.commonsdk.UMConfigure;

import es.dmoral.prefs.Prefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MAplication extends Application {

    /**
     * Prefs key for the first-run flag; a missing key reads as true, and atFirstRun writes false
     * after storing the defaults.
     */
    public static final String IS_FIRST_RUN = "is_first_run";
    /**
     * Filled by initData in index order white, nature, light, think; stays null until the
     * IO-thread part of initData has run.
     */
    public List<PlayList> playLists;
    /**
     * Saved playlist index, read in initData and used directly as an index into playLists, so it
     * must lie in 0..3.
     */
    int lastPlayList;
    int lastPlaySong;
    int lastPlayDuration;

    /**
     * Created on the first getProxy call and then reused for the life of the process.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Subscription handle of initData, kept so onComplete can dispose it.
     */
    Disposable disposable;

    private boolean isFirstRun = true;
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        // Must be read before atFirstRun, which uses this flag to decide whether to write the
        // defaults.
        isFirstRun=Prefs.with(this).readBoolean(IS_FIRST_RUN,true);
        atFirstRun();
    }

    /**
     * Returns null until initData has finished building the lists.
     */
    public List<PlayList> getPlayLists() {
        return playLists;
    }

    /**
     * Resolves the application instance from any Context, so every caller shares one cache server.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MAplication app = (MAplication) context.getApplicationContext();
        // The first call assigns and returns a new proxy; later calls return the stored one.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }


    /**
     * The cache limit is 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB). The directory comes
     * from getVideoCacheUriDir, which creates it if it is absent.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .cacheDirectory(new File(getVideoCacheUriDir()))
                .build();
    }

    /**
     * Loads the saved playback position and the playlists off the main thread, then announces the
     * starting playlist once loading has finished.
     */
    public void initData() {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Each read falls back to 0 when the key is absent, which selects the first
                // playlist, the first song and position 0.
                lastPlayList = Prefs.with(getApplicationContext()).readInt("lastPlayList", 0);
                lastPlaySong = Prefs.with(getApplicationContext()).readInt("lastPlaySong", 0);
                lastPlayDuration = Prefs.with(getApplicationContext()).readInt("lastPlayDuration", 0);

                // The order of these adds fixes the index mapping: lastPlayList 0 gives white (id
                // 1), 1 gives nature (id 2), 2 gives light (id 3) and 3 gives think (id 4).
                playLists = new ArrayList<>();
                playLists.add(makeWhiteList());
                playLists.add(makeNatureList());
                playLists.add(makeLightList());
                playLists.add(makeThinkList());

                // No items are emitted; completion alone signals that the fields set above are
                // ready.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onComplete can release the subscription once loading
                        // ends.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread because of observeOn, after the IO thread has
                        // set the fields.
                        Log.d("dataSource", "dataSourceLoadComplicated");
                        // Example: with lastPlayList 2 and lastPlaySong 1, the event carries the
                        // light list and song index 1, which is the song with id 302.
                        EventBus.getDefault().post(new InitDefaultPlayListEvent(playLists.get(lastPlayList), lastPlaySong));
                        // The stream has already finished at this point, and onSubscribe has
                        // stored d before this call runs.
                        disposable.dispose();
                    }
                });
    }

    /**
     * Uses the app's external files directory "MusicCache", creates it on first use and logs the
     * resulting path.
     */
    public String getVideoCacheUriDir() {
        String videoCachePath = getExternalFilesDir("MusicCache").getAbsolutePath();
        //这个方法就是判断文件路径是否存在,不存在的话就创建这个文件路径
        MAplication.makeMultiDirs(videoCachePath);
        Log.d("videoCachePath", videoCachePath);
        return videoCachePath;
    }
    /**
     * Returns true only when the directory did not exist and mkdirs created it. It returns false
     * both when the directory already existed and when creation failed, so the result cannot tell
     * those cases apart.
     */
    public static boolean makeMultiDirs(String pathString) {
        File file = new File(pathString);
        return !file.exists() && file.mkdirs();
    }

    /**
     * 初次启动设置配置
     */
    private void atFirstRun() {
        // Runs only while the stored flag is still true, so later launches keep any values changed
        // since the first run.
        if (isFirstRun) {
            // Stores the default play mode as the enum's toString text and resets playlist, song
            // and position to 0. It also turns both the continue and alarm modes on.
            Prefs.with(this).write("lastMode", PlayMode.LOOP.toString());
            Prefs.with(this).writeInt("lastPlayList", 0);
            Prefs.with(this).writeInt("lastPlaySong", 0);
            Prefs.with(this).writeInt("lastPlayDuration", 0);
            Prefs.with(this).writeBoolean("openContinueMode", true);
            Prefs.with(this).writeBoolean("openAlarmMode", true);
            // Written last, so if the process stops before this write, the next launch writes all
            // the defaults again.
            Prefs.with(this).writeBoolean(IS_FIRST_RUN, false);
        }
    }

    /**
     * Builds playlist id 1, "white", with five songs whose ids run from 101 to 105; it sits at
     * index 0 of playLists.
     */
    private PlayList makeWhiteList() {
        Song song11 = new Song();
        song11.setId(101);
        song11.setTitle("");
        song11.setArtist("");
        song11.setDisplayName("夏日风扇");
        song11.setAlbum("white");
        song11.setPath("http://media.example/music/a5.mp3?sign=a7d6308a77e3ab4b398607b3d264200c&t=bde8e82b");
        song11.setDuration(45000);
        song11.setSize(1011);

        Song song12 = new Song();
        song12.setId(102);
        song12.setTitle("");
        song12.setArtist("");
        song12.setDisplayName("沐浴水声");
        song12.setAlbum("white");
        song12.setPath("http://media.example/music/a3.mp3?sign=8a486126b244a72ce48e02f6e777c2de&t=bde8e82b");
        song12.setDuration(44000);
        song12.setSize(1075);

        Song song13 = new Song();
        song13.setId(103);
        song13.setTitle("");
        song13.setArtist("");
        song13.setDisplayName("海上邮轮");
        song13.setAlbum("white");
        song13.setPath("http://media.example/music/a1.mp3?sign=b1d5d033bd2e7cc45121fdb35bf748cb&t=bde8e82b");
        song13.setDuration(45000);
        song13.setSize(924);

        Song song14 = new Song();
        song14.setId(104);
        song14.setTitle("");
        song14.setArtist("");
        song14.setDisplayName("渐行渐远的火车");
        song14.setAlbum("white");
        song14.setPath("http://media.example/music/a2.mp3?sign=907aafeb49293d16761660aef10be04f&t=bde8e82b");
        song14.setDuration(41000);
        song14.setSize(1638);

        Song song15 = new Song();
        song15.setId(105);
        song15.setTitle("");
        song15.setArtist("");
        song15.setDisplayName("脑波助眠");
        song15.setAlbum("white");
        song15.setPath("http://media.example/music/a4.mp3?sign=a237877251a26b6c57ace04dc7f02224&t=bde8e82b");
        song15.setDuration(360000);
        song15.setSize(4270);


        List<Song> songs1 = new ArrayList<>();
        songs1.add(song11);
        songs1.add(song12);
        songs1.add(song13);
        songs1.add(song14);
        songs1.add(song15);

        PlayList playList1 = new PlayList();
        playList1.setId(1);
        playList1.setName("white");
        // Set by hand, so it must match the five songs added to songs1.
        playList1.setNumOfSongs(5);
        playList1.setSongs(songs1);
        return playList1;
    }

    /**
     * Builds playlist id 4, "think", with the two songs 401 and 402. initData adds it last, so it
     * sits at index 3.
     */
    private PlayList makeThinkList() {
        Song song41 = new Song();
        song41.setId(401);
        song41.setTitle("");
        song41.setArtist("");
        song41.setDisplayName("日出");
        song41.setAlbum("think");
        song41.setPath("http://media.example/music/b2.mp3?sign=07fe412d13a8bfd5b3df7f196aa03e84&t=bde8e82b");
        song41.setDuration(130000);
        song41.setSize(2938);

        Song song42 = new Song();
        song42.setId(402);
        song42.setTitle("");
        song42.setArtist("");
        song42.setDisplayName("冥想");
        song42.setAlbum("think");
        song42.setPath("http://media.example/music/b1.mp3?sign=63dbfe9a938065ecc39034b1f4b0c771&t=bde8e82b");
        song42.setDuration(539000);
        song42.setSize(12646);


        List<Song> songs4 = new ArrayList<>();
        songs4.add(song41);
        songs4.add(song42);


        PlayList playList4 = new PlayList();
        playList4.setId(4);
        playList4.setName("think");
        // Set by hand, so it must match the two songs in songs4.
        playList4.setNumOfSongs(2);
        playList4.setSongs(songs4);
        return playList4;
    }

    /**
     * Builds playlist id 3, "light", with six songs whose ids run from 301 to 306; it sits at
     * index 2 of playLists.
     */
    private PlayList makeLightList() {
        Song song31 = new Song();
        song31.setId(301);
        song31.setTitle("");
        song31.setArtist("");
        song31.setDisplayName("漫天星辰");
        song31.setAlbum("light");
        song31.setPath("http://media.example/music/c4.mp3?sign=bed70a1afff395208a8a9c2a75540f4a&t=bde8e82b");
        song31.setDuration(43000);
        song31.setSize(775);

        Song song32 = new Song();
        song32.setId(302);
        song32.setTitle("");
        song32.setArtist("");
        song32.setDisplayName("钢琴");
        song32.setAlbum("light");
        song32.setPath("http://media.example/music/c3.mp3?sign=53f499ac238f6ed82a1192036bb79074&t=bde8e82b");
        song32.setDuration(70000);
        song32.setSize(1648);

        Song song33 = new Song();
        song33.setId(303);
        song33.setTitle("");
        song33.setArtist("");
        song33.setDisplayName("弦乐-小提琴");
        song33.setAlbum("light");
        song33.setPath("http://media.example/music/c5.mp3?sign=0207d12f7ea42fb69706dc00ef65e067&t=bde8e82b");
        song33.setDuration(106000);
        song33.setSize(2447);

        Song song34 = new Song();
        song34.setId(304);
        song34.setTitle("");
        song34.setArtist("");
        song34.setDisplayName("黄昏的怀抱");
        song34.setAlbum("light");
        song34.setPath("http://media.example/music/c1.mp3?sign=f508048842f3d95e1d226292585c2254&t=bde8e82b");
        song34.setDuration(420000);
        song34.setSize(9861);

        Song song35 = new Song();
        song35.setId(305);
        song35.setTitle("");
        song35.setArtist("");
        song35.setDisplayName("大自然的声音");
        song35.setAlbum("light");
        song35.setPath("http://media.example/music/c2.mp3?sign=5f9c0f16d72e663ac9642aee749c1558&t=bde8e82b");
        song35.setDuration(219000);
        song35.setSize(5140);

        Song song36 = new Song();
        song36.setId(306);
        song36.setTitle("");
        song36.setArtist("");
        song36.setDisplayName("小抒情调");
        song36.setAlbum("light");
        song36.setPath("http://media.example/music/c6.mp3?sign=1815ecc5735aa8c9db950e854a30a672&t=bde8e82b");
        song36.setDuration(242000);
        song36.setSize(5693);


        List<Song> songs3 = new ArrayList<>();
        songs3.add(song31);
        songs3.add(song32);
        songs3.add(song33);
        songs3.add(song34);
        songs3.add(song35);
        songs3.add(song36);


        PlayList playList3 = new PlayList();
        playList3.setId(3);
        playList3.setName("light");
        // Set by hand, so it must match the six songs in songs3.
        playList3.setNumOfSongs(6);
        playList3.setSongs(songs3);
        return playList3;
    }

    /**
     * Builds playlist id 2, "nature", with six songs at index 1 of playLists. Each song id is the
     * playlist id times 100 plus the song's position, so 204 is the fourth song.
     */
    private PlayList makeNatureList() {
        Song song21 = new Song();
        song21.setId(201);
        song21.setTitle("");
        song21.setArtist("");
        song21.setDisplayName("煦日和风");
        song21.setAlbum("nature");
        song21.setPath("http://media.example/music/d5.mp3?sign=a05e94d403ae2c0c83092ff2f46ccd85&t=bde8e82b");
        song21.setDuration(59000);
        song21.setSize(648);

        Song song22 = new Song();
        song22.setId(202);
        song22.setTitle("");
        song22.setArtist("");
        song22.setDisplayName("日式竹铃");
        song22.setAlbum("nature");
        song22.setPath("http://media.example/music/d3.mp3?sign=c313a4d654bc0b0113131ec2a8a45d7c&t=bde8e82b");
        song22.setDuration(52000);
        song22.setSize(1167);

        Song song23 = new Song();
        song23.setId(203);
        song23.setTitle("");
        song23.setArtist("");
        song23.setDisplayName("林间小溪");
        song23.setAlbum("nature");
        song23.setPath("http://media.example/music/d2.mp3?sign=9d99c25867f7c5af0009e1a460d06771&t=bde8e82b");
        song23.setDuration(60000);
        song23.setSize(1269);

        Song song24 = new Song();
        song24.setId(204);
        song24.setTitle("");
        song24.setArtist("");
        song24.setDisplayName("水车悠悠");
        song24.setAlbum("nature");
        song24.setPath("http://media.example/music/d4.mp3?sign=5988be66ef8b6d39169cb87faf5eefdd&t=bde8e82b");
        song24.setDuration(29000);
        song24.setSize(605);

        Song song25 = new Song();
        song25.setId(205);
        song25.setTitle("");
        song25.setArtist("");
        song25.setDisplayName("海浪声-红树海岸");
        song25.setAlbum("nature");
        song25.setPath("http://media.example/music/d1.mp3?sign=7046860e2d26a1c41592b06e129b8024&t=bde8e82b");
        song25.setDuration(97000);
        song25.setSize(1351);

        Song song26 = new Song();
        song26.setId(206);
        song26.setTitle("");
        song26.setArtist("");
        song26.setDisplayName("雪落伞上");
        song26.setAlbum("nature");
        song26.setPath("http://media.example/music/d6.mp3?sign=6016bd972cdacdaea55667ffab6bee7e&t=bde8e82b");
        song26.setDuration(54000);
        song26.setSize(1679);

        List<Song> songs2 = new ArrayList<>();
        songs2.add(song21);
        songs2.add(song22);
        songs2.add(song23);
        songs2.add(song24);
        songs2.add(song25);
        songs2.add(song26);

        PlayList playList2 = new PlayList();
        playList2.setId(2);
        playList2.setName("nature");
        // Set by hand, so it must match the six songs in songs2.
        playList2.setNumOfSongs(6);
        playList2.setSongs(songs2);
        return playList2;
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
