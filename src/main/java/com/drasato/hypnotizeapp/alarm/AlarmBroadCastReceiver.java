package com.drasato.hypnotizeapp.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasato.hypnotizeapp.ui.ring.RingActivity;

/**
 * Any broadcast delivered to this receiver opens the ring screen; the intent's action and extras
 * are never read.
 */
public class AlarmBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i=new Intent(context, RingActivity.class);
        // started from a non-Activity context, so a new task is required
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
