package com.drasato.hypnotizeapp.ui.ring;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.base.BaseActivity;
import com.drasato.hypnotizeapp.event.RingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by AlarmBroadCastReceiver when the wake-up alarm fires: rings the default alarm sound
 * until the user stops it.
 */
public class RingActivity extends BaseActivity {

    @BindView(R.id.tv_stop)
    TextView tvStop;

    MediaPlayer ringPlayer;

    @Override
    public int getContentViewID() {
        return R.layout.activity_ring;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alarm is spent, so an open timing screen shows its wheels again.
        EventBus.getDefault().post(new RingEvent());
        // create returns null when the sound cannot be prepared. The screen then stays open
        // without sound.
        ringPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (ringPlayer != null) {
            // Looping keeps it ringing until stopRing.
            ringPlayer.setLooping(true);
            ringPlayer.start();
        }
    }

    @OnClick(R.id.tv_stop)
    public void onViewClicked(View view) {
        // stopRing runs again in onDestroy; setting ringPlayer to null makes that second call do
        // nothing.
        stopRing();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRing();
    }

    private void stopRing() {
        if (ringPlayer != null) {
            ringPlayer.release();
            ringPlayer = null;
        }
    }
}
