/*
 * Sends the wake-up broadcast that a sleeping line's alarm carries and checks both outcomes. With
 * an activity in front, subscribers of EventBusHelper receive a WakeUpMessage whose payload is the
 * scene id; this test object subscribes itself through onEvent. With no activity started, a
 * notification is posted under the game id's hashCode, and its content intent carries the game id.
 */
package com.dorralia.tgengine.modules.timeline.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.event.bus.EventBusHelper;
import com.dorralia.tgengine.event.message.WakeUpMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm of a sleeping line, received as the Application registers the receiver. */
@RunWith(RobolectricTestRunner.class)
public class TimelineWakeUpReceiverTest {
    /**
     * The payload captured by onEvent; it stays null if no message arrives.
     */
    private Object woken;

    /**
     * Public and named onEvent so the bus can deliver to this object once it is registered.
     */
    public void onEvent(WakeUpMessage message) {
        woken = message.getPayload();
    }

    private static void sendAlarm(Context context) {
        // Uses the action from GameSettings, the one the receiver listens for.
        Intent intent = new Intent(GameSettings.getWakeUpAction(context));
        intent.putExtra("arg_scene_id", "S005");
        intent.putExtra("arg_title", "梦");
        intent.putExtra("arg_content", "醒来");
        intent.putExtra("arg_game_id", "G001");
        context.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling runs the receiver before this
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appInFrontWakesTheStory() {
        // A started activity puts the app in front.
        Robolectric.buildActivity(Activity.class).setup();
        EventBusHelper.register(this);
        // Unregisters in finally, so a failed send does not leave this instance on the bus for
        // later tests.
        try {
            sendAlarm(RuntimeEnvironment.getApplication());
        } finally {
            EventBusHelper.unregister(this);
        }
        assertEquals("S005", woken);
    }

    @Test
    public void appInBackgroundNotifies() {
        Context context = RuntimeEnvironment.getApplication();
        // GameSettings is given an activity class before the broadcast, and no activity is started
        // here, which is the background case.
        GameSettings.setActivityClass(Activity.class);
        sendAlarm(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the game id's hashCode as its id.
        assertNotNull(shadowOf(manager).getNotification("G001".hashCode()));
        Intent target = shadowOf(shadowOf(manager).getNotification("G001".hashCode()).contentIntent).getSavedIntent();
        assertEquals("G001", target.getStringExtra("arg_game_id"));
    }
}
