/*
 * Builds the same broadcast intent for AlarmBroadCastReceiver for every request code; setAlarm
 * arms it at an exact wall-clock time and cancelAlarm removes the alarm matching that code.
 */
package com.drasato.hypnotizeapp.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drasato.hypnotizeapp.alarm.AlarmBroadCastReceiver;

/**
 * Schedules and cancels the wake-up broadcast to AlarmBroadCastReceiver; one alarm per request
 * code.
 */
public class AlarmManagerUtil {

    public static void setAlarm(Context context, long timeMillis, int requestCode) {
        // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device to deliver the
        // broadcast.
        getAlarmManager(context).setExact(AlarmManager.RTC_WAKEUP, timeMillis, getPendingIntent(context, requestCode));
    }

    public static void cancelAlarm(Context context, int requestCode) {
        getAlarmManager(context).cancel(getPendingIntent(context, requestCode));
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent getPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, AlarmBroadCastReceiver.class);
        // UPDATE_CURRENT reuses an existing pending intent for the same code, so cancel finds the
        // one setAlarm armed.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
