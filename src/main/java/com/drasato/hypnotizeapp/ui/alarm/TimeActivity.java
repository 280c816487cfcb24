/*
 * Runs a screen with two timers: a close-time countdown chosen in minutes and a wake-up alarm
 * chosen as hour and minute. Wheel listeners keep selectedCloseTime and wakeUpTime current, and
 * button clicks pass them to the presenter. The presenter stores the times and calls the View
 * methods here to swap each wheel for countdown text and to flip the button's selected state and
 * label. Later clicks read that selected state to decide between starting and cancelling. A new
 * presenter is built in onCreate and in each onRestart because onStop unsubscribes the old one,
 * and EventBus stays registered from onCreate to onDestroy so RingEvent can reset the alarm views.
 */
package com.drasato.hypnotizeapp.ui.alarm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.base.BaseActivity;
import com.drasato.hypnotizeapp.event.RingEvent;
import com.drasato.hypnotizeapp.ui.widget.CircleRoundView;
import com.drasato.hypnotizeapp.ui.widget.WaveHelper;
import com.drasato.hypnotizeapp.ui.widget.WaveView;
import com.drasato.hypnotizeapp.util.ScreenUtil;
import com.ycuwq.datepicker.WheelPicker;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeActivity extends BaseActivity implements TimingContract.View {

    @BindView(R.id.v_wave)
    WaveView vWave;
    @BindView(R.id.v_roll)
    CircleRoundView vRoll;
    @BindView(R.id.v_picker_close)
    WheelPicker vPickerClose;
    @BindView(R.id.layout_circle)
    ConstraintLayout layoutCircle;
    @BindView(R.id.v_picker_hour)
    WheelPicker vPickerHour;
    @BindView(R.id.v_picker_minute)
    WheelPicker vPickerMinute;
    @BindView(R.id.layout_alarm_wheel)
    LinearLayout layoutAlarmWheel;
    @BindView(R.id.tv_set_close_time)
    TextView tvSetCloseTime;
    @BindView(R.id.tv_set_alarm)
    TextView tvSetAlarm;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_wake_time)
    TextView tvWakeTime;
    @BindView(R.id.tv_wake_time_count_down)
    TextView tvWakeTimeCountDown;
    @BindView(R.id.layout_alarm)
    View layoutAlarm;

    private WaveHelper mWaveHelper;
    private int mBorderWidth = 10;
    /**
     * An alpha of 00 makes this colour fully transparent, so the border set with it in
     * initWaveViews draws nothing visible.
     */
    private int mBorderColor = Color.parseColor("#00FFFFFF");

    /**
     * Assigned by TimingPresenter's constructor through setPresenter, and replaced by a new
     * presenter on every restart.
     */
    TimingContract.Presenter presenter;

    /**
     * Minutes for the close countdown, always one of the values offered on vPickerClose; it starts
     * at 15, the first entry.
     */
    int selectedCloseTime;
    /**
     * Hour, then minute, of the chosen wake time. The array is handed to the presenter by
     * reference.
     */
    int[] wakeUpTime = new int[2];

    int screenWidth;
    int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive RingEvent and lasts until onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViews();
        // The constructor connects itself through setPresenter. subscribe then restarts any
        // countdown whose time is still in prefs, so reopening the screen shows timers that are
        // already running.
        new TimingPresenter(getApplicationContext(), this).subscribe();
    }

    private void initViews() {
        // The screen size must be read first because initHeight and initWheelViews size views from
        // it.
        screenWidth = ScreenUtil.getScreenWidth(this);
        screenHeight = ScreenUtil.getScreenHeight(this);
        initHeight();
        initWheelViews();
        initWaveViews();
        initAlarmView();
    }

    private void initAlarmView() {
        // The alarm section is shown unless the "openAlarmMode" preference is false; a missing
        // preference counts as true.
        layoutAlarm.setVisibility(Prefs.with(this).readBoolean("openAlarmMode",true) ? View.VISIBLE : View.GONE);
    }

    private void initWheelViews() {
        selectedCloseTime = 15;

        List<Integer> list = new ArrayList<>();
        // The list ends up as 15, then i * 30 for i = 1..6, giving 15, 30, 60, 90, 120, 150, 180
        // minutes.
        list.add(15);
        for (int i = 1; i <= 6; i++)
            list.add(i * 30);

        vPickerClose.setDataList(list);
        vPickerClose.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {
                selectedCloseTime = (int) item;
            }
        });

        wakeUpTime[0] = 7;
        wakeUpTime[1] = 0;

        // Each wheel is inset by a third of the screen width, the hour wheel from the left and the
        // minute wheel from the right; on a 1080 px wide screen that is 360 px.
        vPickerHour.setPadding(screenWidth / 3, 0, 0, 0);
        vPickerMinute.setPadding(0, 0, screenWidth / 3, 0);

        List<String> hour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". The
            // listeners below parse the labels back with Integer.valueOf.
            StringBuffer sb = new StringBuffer();
            if (10 > i) {
                sb.append(0).append(i);
            } else {
                sb.append(i);
            }
            hour.add(sb.toString());
        }
        List<String> minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            StringBuffer sb = new StringBuffer();
            if (10 > i) {
                sb.append(0).append(i);
            } else {
                sb.append(i);
            }
            minute.add(sb.toString());
        }
        vPickerHour.setDataList(hour);
        vPickerMinute.setDataList(minute);
        // Position 7 is "07", the hour in wakeUpTime[0].
        vPickerHour.setCurrentPosition(7, false);
        vPickerMinute.setCurrentPosition(0, false);
        vPickerHour.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {
                // A label such as "07" parses to 7, so the stored hour is a plain number from 0 to
                // 23.
                wakeUpTime[0] = Integer.valueOf(item.toString());
            }
        });
        vPickerMinute.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {
                wakeUpTime[1] = Integer.valueOf(item.toString());
            }
        });
    }

    private void initHeight() {
        ViewGroup.LayoutParams params = layoutCircle.getLayoutParams();
        // Every size scales with the screen. At a height of 1920 the circle is 1920 * 290 / 960 =
        // 580 px square, the close picker is 580 * 170 / 250 = 394 px tall, and the alarm wheel
        // row is given the same height.
        params.width = screenHeight * 290 / 960;
        params.height = params.width;
        ViewGroup.LayoutParams pickerCloseParams = vPickerClose.getLayoutParams();
        pickerCloseParams.height = params.height * 170 / 250;
        layoutAlarmWheel.getLayoutParams().height = pickerCloseParams.height;
        ViewGroup.LayoutParams closeParams = tvSetCloseTime.getLayoutParams();
        closeParams.height = screenHeight * 58 / 960;
        closeParams.width = screenWidth * 181 / 540;
        ViewGroup.LayoutParams alarmParams = tvSetAlarm.getLayoutParams();
        alarmParams.height = screenHeight * 100 / 960;
        alarmParams.width = alarmParams.height;
    }

    private void initWaveViews() {
        vWave.setBorder(mBorderWidth, mBorderColor);
        vWave.setShapeType(WaveView.ShapeType.SQUARE);
        mWaveHelper = new WaveHelper(vWave);
        mWaveHelper.start();
    }

    @OnClick({R.id.tv_set_close_time, R.id.tv_set_alarm, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_close_time:
                // Only the countdown start and cancel callbacks set the selected state, and it
                // marks a running countdown, so the same button toggles between start and stop.
                if (tvSetCloseTime.isSelected()) {
                    // Minus one is written before cancelling. setCloseTime posts its start event
                    // only for positive minutes, and the cancel call then posts the stop event.
                    presenter.setCloseTime(-1);
                    presenter.cancelCloseTimeCountDown();
                } else {
                    // The order matters: startCloseTimeCountDown reads back the end time that
                    // setCloseTime has just written to prefs.
                    presenter.setCloseTime(selectedCloseTime);
                    presenter.startCloseTimeCountDown();
                }
                break;
            case R.id.tv_set_alarm:
                if (tvSetAlarm.isSelected()) {
                    // The {-1, -1} pair makes setWakeUpTime store -1 and reset the alarm views.
                    // The cancel call then removes the scheduled alarm.
                    presenter.setWakeUpTime(new int[]{-1, -1});
                    presenter.cancelWakeUpTimeCountDown();
                } else {
                    // The same order applies: the alarm time is stored and scheduled first, and
                    // then read back to start the display.
                    presenter.setWakeUpTime(wakeUpTime);
                    presenter.startWakeUpTimeCountDown();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCloseTimeCountDownStart() {
        // The wheel is swapped for the remaining-time text, and the button is marked selected so
        // the next click cancels.
        vPickerClose.setVisibility(View.GONE);
        tvCloseTime.setVisibility(View.VISIBLE);
        tvSetCloseTime.setSelected(true);
        tvSetCloseTime.setText("结束");
        vRoll.startRotateAnimation();
    }

    @Override
    public void onCloseTimeCountDownCancel() {
        vPickerClose.setVisibility(View.VISIBLE);
        tvCloseTime.setVisibility(View.GONE);
        tvSetCloseTime.setSelected(false);
        tvSetCloseTime.setText("倒计时");
        vRoll.cancelRotateAnimation();
    }

    @Override
    public void onWakeUpTimeCountDownStart() {
        // INVISIBLE keeps the wheel row's layout space, so the surrounding views do not shift
        // while the wake-time texts are shown.
        layoutAlarmWheel.setVisibility(View.INVISIBLE);
        tvWakeTime.setVisibility(View.VISIBLE);
        tvWakeTimeCountDown.setVisibility(View.VISIBLE);
        tvSetAlarm.setSelected(true);
        tvSetAlarm.setText("取消");
    }

    @Override
    public void onWakeUpTimeCountDownCancel() {
        layoutAlarmWheel.setVisibility(View.VISIBLE);
        tvWakeTime.setVisibility(View.GONE);
        tvWakeTimeCountDown.setVisibility(View.GONE);
        tvSetAlarm.setSelected(false);
        tvSetAlarm.setText("开始");
    }

    @Override
    public void updateCloseTimeCountDown(String time) {
        tvCloseTime.setText(time);
    }

    @Override
    public void updateWakeUpTimeCountDown(String[] time) {
        // time[0] is the "HH : MM" clock and time[1] is the remaining-time sentence, both built in
        // startWakeUpTimeCountDown.
        tvWakeTime.setText(time[0]);
        tvWakeTimeCountDown.setText(time[1]);
    }

    @Override
    public int getCloseTime() {
        return selectedCloseTime;
    }

    @Override
    public int[] getWakeUpTime() {
        // The live array is returned rather than a copy, so later wheel changes show through it.
        return wakeUpTime;
    }

    @Override
    public void setPresenter(TimingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unsubscribe nulls the presenter's context and view, which is why onRestart builds a new
        // presenter.
        presenter.unsubscribe();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh presenter resumes both countdowns from the times stored in prefs.
        new TimingPresenter(getApplicationContext(), this).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onStop this presenter is already unsubscribed. Calling it again only re-nulls its
        // fields and disposes again, which has no effect on an already disposed RxJava Disposable.
        presenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_time;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingEvent event) {
        // Delivered on the main thread. It only resets the alarm views; the stored wake time is
        // not touched here.
        onWakeUpTimeCountDownCancel();
    }
}
