/*
 * Stores the close end time and the wake-up time in prefs as epoch millis, and drives the view
 * from them with RxJava interval streams. The close countdown ticks every 100 ms and pushes
 * formatted remaining time. The wake-up display ticks every second, showing the fixed alarm clock
 * and the hours and minutes left. The setters must run before the start methods because each start
 * method reads its time back from prefs. subscribe resumes both countdowns from prefs, and
 * unsubscribe disposes both streams and detaches context and view.
 */
package com.drasato.hypnotizeapp.ui.alarm;

import android.content.Context;
import android.util.Log;

import com.drasato.hypnotizeapp.event.StartCountDownCloseTimeEvent;
import com.drasato.hypnotizeapp.util.AlarmManagerUtil;
import com.drasato.hypnotizeapp.util.TimeTools;

import es.dmoral.prefs.Prefs;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TimingPresenter implements TimingContract.Presenter {

    private Context context;
    private TimingContract.View mView;
    /**
     * Prefs keys. The close key holds the end time in epoch millis. The wake key holds the alarm
     * time in epoch millis, or -1 once it has been cleared or has passed.
     */
    public static final String CLOSE_TIME_PATH = "close_time_path";
    public static final String WAKE_UP_TIME_PATH = "wake_up_time_path";

    /**
     * closeTime holds the remaining millis and is counted down by the stream; wakeUpTime holds the
     * stored alarm time.
     */
    long closeTime;
    long wakeUpTime;

    /**
     * Each stream's Disposable is kept so the cancel methods and unsubscribe can stop it.
     */
    private Disposable closeTimeDisposable;
    private Disposable wakeUpTimeDisposable;

    public TimingPresenter(Context context, TimingContract.View mView) {
        this.context = context;
        this.mView = mView;
        // Registering with the view means that constructing the presenter is enough to connect it.
        this.mView.setPresenter(this);
    }

    @Override
    public void startCloseTimeCountDown() {

        // Remaining millis are the stored end time minus now.
        closeTime = Prefs.with(context).readLong(CLOSE_TIME_PATH) - System.currentTimeMillis();

        // If the end time has already passed, the view is reset and no stream is started.
        if (closeTime < 0) {
            mView.onCloseTimeCountDownCancel();
            return;
        }

        mView.onCloseTimeCountDownStart();
        // The stream takes closeTime / 100 ticks. With 90000 ms left it runs 900 ticks and shows
        // 89900 down to 0. With 1234 ms it runs 12 ticks and ends at 34. Anything under 100 ms
        // gives zero ticks, so onComplete resets the view at once.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS).take(closeTime / 100).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                // The time is subtracted before each emission, so the first tick shown is already
                // 100 ms below the starting value.
                closeTime -= 100;
                return closeTime;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                closeTimeDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                mView.updateCloseTimeCountDown(TimeTools.getCountTimeByLong(aLong));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mView.onCloseTimeCountDownCancel();
                if (closeTimeDisposable != null)
                    closeTimeDisposable.dispose();
            }
        });
    }

    @Override
    public void startWakeUpTimeCountDown() {

        wakeUpTime = Prefs.with(context).readLong(WAKE_UP_TIME_PATH);
        // Returns when no time is stored or the time was cleared to -1.
        if (wakeUpTime <= 0) {
            return;
        }
        // An alarm time that has already passed shows nothing.
        if (wakeUpTime - System.currentTimeMillis() <= 0) {
            return;
        }

        // The calendar is captured when the stream starts, so the clock text stays the same for
        // the whole stream.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(wakeUpTime);

        mView.onWakeUpTimeCountDownStart();
        // The map ignores the tick index and emits the stored time; onNext recomputes the
        // remaining time from the clock. The take count is the stored epoch time in seconds, so
        // the stream in practice ends through dispose, when the time passes, or through cancel or
        // unsubscribe.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS).take(wakeUpTime / 1000).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return wakeUpTime;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                wakeUpTimeDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                StringBuffer sb = new StringBuffer();
                // Hour and minute get a leading zero, so 7:05 shows as "07 : 05".
                sb.append(calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "");
                sb.append(calendar.get(Calendar.HOUR_OF_DAY)).append(" : ");
                sb.append(calendar.get(Calendar.MINUTE) < 10 ? "0" : "");
                sb.append(calendar.get(Calendar.MINUTE));
                String wakeUpClock = sb.toString();
                long restTime = wakeUpTime - System.currentTimeMillis();
                // Once the time has passed, the stream is stopped and the pref is set to -1 so a
                // later subscribe will not restart it. The current call still finishes and updates
                // the view once more.
                if (restTime <= 0) {
                    wakeUpTimeDisposable.dispose();
                    Prefs.with(context).writeLong(WAKE_UP_TIME_PATH, -1);
                }
                Log.d("WAKE_UP_TIME_PATH", "restTime : " + restTime);
                // One minute is added so a partial minute rounds up and 60 minutes carry into the
                // hour; 1 h 4 min 30 s shows as 1 hour 5 minutes. This assumes getCountTimeByLong
                // returns "HH:MM..." with the minutes at index 3 and 4.
                final String desClock = TimeTools.getCountTimeByLong(restTime + TimeTools.getLong(1));
                StringBuffer sb2 = new StringBuffer();
                // The hours are kept as two characters, and the minutes are parsed to drop the
                // leading zero, so "01:05" yields "01" and 5.
                sb2.append("闹钟将在").append(desClock.substring(0, 2)).append("小时").append(Integer.valueOf(desClock.substring(3, 5))).append("分钟后开始呼醒");
                String restTimeStr = sb2.toString();
                mView.updateWakeUpTimeCountDown(new String[]{wakeUpClock, restTimeStr});
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void cancelCloseTimeCountDown() {
        mView.onCloseTimeCountDownCancel();
        // A false event tells subscribers that the close countdown has stopped; setCloseTime posts
        // true when it starts.
        EventBus.getDefault().post(new StartCountDownCloseTimeEvent(false));
        if (closeTimeDisposable != null)
            closeTimeDisposable.dispose();
    }

    @Override
    public void cancelWakeUpTimeCountDown() {
        mView.onWakeUpTimeCountDownCancel();
        // Request code 0 matches the 0 passed to setAlarm in setWakeUpTime.
        AlarmManagerUtil.cancelAlarm(context, 0);
        if (wakeUpTimeDisposable != null)
            wakeUpTimeDisposable.dispose();
    }

    @Override
    public void subscribe() {
        // Both countdowns are resumed from prefs, and each returns early when there is nothing to
        // show.
        startCloseTimeCountDown();
        startWakeUpTimeCountDown();
    }

    @Override
    public void unsubscribe() {
        // After this the presenter cannot be reused, because any method that uses context or mView
        // would hit null.
        context = null;
        mView = null;
        if (closeTimeDisposable != null)
            closeTimeDisposable.dispose();
        if (wakeUpTimeDisposable != null)
            wakeUpTimeDisposable.dispose();
    }

    @Override
    public void setCloseTime(int minutes) {
        // The end time is written for any minutes, including the -1 used to stop. The start event
        // is posted only for positive minutes.
        Prefs.with(context).writeLong(CLOSE_TIME_PATH, System.currentTimeMillis() + TimeTools.getLong(minutes));

        if (minutes > 0) {
            EventBus.getDefault().post(new StartCountDownCloseTimeEvent(true));
        }
    }

    @Override
    public void setWakeUpTime(int[] wakeUpTimes) {
        int second = 1;
        int hour = wakeUpTimes[0];
        int minute = wakeUpTimes[1];
        // Only the first element is checked for the -1 sentinel.
        if (wakeUpTimes[0] == -1) {
            Prefs.with(context).writeLong(WAKE_UP_TIME_PATH, -1);
            mView.onWakeUpTimeCountDownCancel();
            return;
        }
        // With the time now 08:30, choosing 07:00 gives tomorrow at 07:00:01, choosing 08:30 also
        // gives tomorrow, and choosing 08:45 gives today at 08:45:01.
        Calendar calendar = Calendar.getInstance();
        // Times already passed today, the current minute included, move to tomorrow; day of month
        // + 1 relies on Calendar's lenient rollover, so day 31 becomes the 1st of the next month.
        if (calendar.get(Calendar.HOUR_OF_DAY) > hour) {
            // The seconds are set to 1, not 0.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1, hour, minute, second);
        } else if (calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.get(Calendar.MINUTE) >= minute) {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1, hour, minute, second);
        } else {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute, second);
        }
        // Calendar.set leaves the millisecond field as getInstance filled it, so the stored time
        // carries the current milliseconds. The time is stored before the alarm is scheduled so
        // that startWakeUpTimeCountDown can read it back.
        Prefs.with(context).writeLong(WAKE_UP_TIME_PATH, calendar.getTimeInMillis());
        AlarmManagerUtil.setAlarm(context, calendar.getTimeInMillis(), 0);
        Log.d("WAKE_UP_TIME_PATH", "wakeUpTime : " + calendar.getTimeInMillis());
    }
}
