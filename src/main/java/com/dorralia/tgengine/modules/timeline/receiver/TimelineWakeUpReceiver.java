/*
 * Handles a sleeping line's alarm broadcast. If an activity of the app is showing, it posts a
 * wake-up event with the scene id. Otherwise it posts a notification whose tap opens the game's
 * activity for that game id.
 */
package com.dorralia.tgengine.modules.timeline.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorralia.tgengine.app.TimelineApplication;
import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.event.bus.EventBusHelper;
import com.dorralia.tgengine.event.type.GameEvent;

/**
 * Receives the alarm of a sleeping line: wakes the story when the app is in front, otherwise notifies the user
 */
public class TimelineWakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The game id is read only for the notification branch; the event branch uses the scene id
        // instead.
        String gameId = intent.getStringExtra("arg_game_id");
        if (TimelineApplication.instance != null && TimelineApplication.instance.getCurrentActivity() != null) {
            EventBusHelper.post(GameEvent.TimelineGameDidWakeUp, intent.getStringExtra("arg_scene_id"));
        } else if (gameId != null && GameSettings.getActivityClass() != null) {
            Intent activityIntent = new Intent(context, GameSettings.getActivityClass());
            activityIntent.putExtra("arg_game_id", gameId);
            // A receiver's context is not an activity, so the activity it starts needs a new task.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The game id's hash is both the request code and the notification id. A later alarm
            // for the same game therefore replaces the earlier notification, and
            // FLAG_UPDATE_CURRENT refreshes the intent's extras.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(intent.getStringExtra("arg_title"))
                    .setContentText(intent.getStringExtra("arg_content"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, gameId.hashCode(), activityIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(gameId.hashCode(), notification);
        }
    }
}
