package com.dorralia.tgengine.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.dorralia.tgengine.helper.ResourceHelper;

public class AlarmScheduler {

    /**
     * schedule an alarm
     *
     * @param alarmTimeElapsed the delay in milliseconds from now after which the alarm goes off
     */
    public static void scheduleAlarm(long alarmTimeElapsed, PendingIntent pendingIntent) {
        Context context = ResourceHelper.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarmTimeElapsed, pendingIntent);
    }

    /**
     * Cancel an alarm
     * @param pendingIntent the previous alarm that is to be cancelled
     */
    public static void cancelAlarm(PendingIntent pendingIntent){
        Context context = ResourceHelper.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
