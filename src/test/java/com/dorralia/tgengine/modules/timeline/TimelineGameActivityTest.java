/*
 * Plays game G001 through TimelineGameActivity's list of timeline rows, driving the looper clock
 * and Robolectric's AlarmManager shadow. open builds the activity with a game id, a snapshot name
 * and a restart flag and keeps its controller in screen; leave pauses, stops and destroys it,
 * which writes the auto-save, and tearDown calls leave for any test that did not. playUntil steps
 * the story one second at a time, answering options, typing a name and firing sleep alarms, while
 * recording every row style it passes. Other tests check alarm timing, resume behaviour, refused
 * input, row measurement, and saving, replacing and loading snapshots.
 */
package com.dorralia.tgengine.modules.timeline;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineSleepingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.modules.timeline.view.item.EndingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineTitleItemView;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dorralia.tgengine.modules.timeline.view") // animated rows count on the looper clock
public class TimelineGameActivityTest {

    /**
     * Besides naming the game, its hashCode is the expected request code of sleep alarms.
     */
    private static final String GAME = "G001";
    private ActivityController<TimelineGameActivity> screen;
    /**
     * Styles seen across playUntil calls, accumulated for the coverage check in the first test.
     */
    private final Set<TimelineItemStyle> seen = EnumSet.noneOf(TimelineItemStyle.class);

    /**
     * A null snapshotName loads no save; restart true starts the story afresh and false resumes
     * from the auto-save.
     */
    private TimelineGameActivity open(String snapshotName, boolean restart) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineGameActivity.class)
                .putExtra("arg_game_id", GAME).putExtra("arg_snapshotName", snapshotName).putExtra("arg_restart", restart);
        screen = Robolectric.buildActivity(TimelineGameActivity.class, intent).setup();
        return screen.get();
    }

    private void leave() {
        screen.pause().stop().destroy();
        screen = null;
    }

    @After
    public void tearDown() {
        // Only tears down when a test has not already left the screen.
        if (screen != null) leave();
    }

    /**
     * Advances the main looper by whole seconds, running every post that falls due within them.
     */
    private static void run(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private TimelineItem last() {
        // The newest row in the controller's model; lastRow gives the matching view.
        return screen.get().controller.getLastItem();
    }

    private View lastRow() {
        // The list is the first child of the content frame, and its last child is the bottom
        // visible row, which the tests treat as the newest row.
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        return list.getChildAt(list.getChildCount() - 1);
    }

    private AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Focuses the field, sets the text and fires IME DONE, the action the input row submits on,
     * then allows one second for the row to react.
     */
    private void type(String text) {
        EditText input = ((TimelineInputItemView) lastRow()).getEdtInput();
        input.requestFocus();
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        run(1);
    }

    /** plays on (answering with {@code answer}, typing a name, waiting out sleeps) until the last row has the style */
    private void playUntil(TimelineItemStyle style, int answer) {
        // Capped at 300 rounds, so a story that never reaches the style fails the final assertion
        // instead of looping; each round advances at least one second.
        for (int i = 0; i < 300 && last().getStyle() != style; i++) {
            TimelineItem item = last();
            seen.add(item.getStyle());
            // Only unanswered options are clicked, so an old question is never answered twice.
            if (item.getStyle() == TimelineItemStyle.Options && ((TimelineOptionsItem) item).getSelectedOptionIndex() < 0) {
                lastRow().findViewById(answer == 0 ? R.id.v_firstAnswer : R.id.v_secondAnswer).performClick();
            } else if (item.getStyle() == TimelineItemStyle.Input && !((TimelineInputItem) item).isUserDidInput()) {
                type("小红");
            } else if (item.getStyle() == TimelineItemStyle.Sleeping) {
                // Fires the earliest scheduled alarm instead of advancing the clock through the
                // whole sleep.
                shadowOf(alarms()).fireAlarm(shadowOf(alarms()).peekNextScheduledAlarm());
            }
            run(1);
        }
        // Records the final style, which the loop exits on before adding it.
        seen.add(last().getStyle());
        assertEquals(style, last().getStyle());
    }

    @Test
    public void playsEveryRowKindToTheEndingAndRestartsAnew() {
        open(null, true);
        String firstLine = last().getContent();
        playUntil(TimelineItemStyle.Options, 0);
        playUntil(TimelineItemStyle.Ending, 0); // the answer whose events lead to the sleeping line
        // Adds the style of every row in the model, so rows that were never last at a one-second
        // step still count.
        for (int i = 0; i < screen.get().controller.getItemCount(); i++) {
            seen.add(screen.get().controller.getItemAt(i).getStyle());
        }
        assertTrue(seen.toString(), seen.containsAll(EnumSet.of(TimelineItemStyle.Dialog, TimelineItemStyle.Loading,
                TimelineItemStyle.Animating, TimelineItemStyle.Options, TimelineItemStyle.Input,
                TimelineItemStyle.Monitor, TimelineItemStyle.Sleeping, TimelineItemStyle.Ending)));
        // The ending row's header shows the ending_content string.
        assertEquals(screen.get().getString(R.string.ending_content), ((TextView) lastRow().findViewById(R.id.tv_header)).getText().toString());
        // Thirty seconds lets any remaining scheduled work run before the count is taken.
        run(30);
        int count = screen.get().controller.getItemCount();
        screen.pause().stop().restart().resume(); // coming back to the ended story adds nothing
        run(5);
        assertEquals(count, screen.get().controller.getItemCount());
        leave();
        // Leaving the ended story still leaves an auto-save behind.
        assertNotNull(GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(GAME));

        open(null, true);
        // Restarting removes the auto-save and begins again with a single row, the same first line
        // as before.
        assertNull(GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(GAME));
        assertEquals(1, screen.get().controller.getItemCount());
        assertEquals(firstLine, last().getContent());
    }

    @Test
    public void endingThroughTheConditionGoesOnWithoutAThrow() {
        open(null, true);
        playUntil(TimelineItemStyle.Options, 0);
        playUntil(TimelineItemStyle.Ending, 1); // the answer whose condition goes straight to an ending scene
        int count = screen.get().controller.getItemCount();
        // The row count must still grow after the ending, showing the flow went on past it.
        run(30);
        assertTrue(screen.get().controller.getItemCount() > count);
    }

    @Test
    public void sleepAlarmWakesTheStoryOnItsRequestCode() {
        open(null, true);
        playUntil(TimelineItemStyle.Sleeping, 0);
        TimelineSleepingItem sleeping = (TimelineSleepingItem) last();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        // The alarm's PendingIntent uses the game id's hashCode as its request code.
        assertEquals(GAME.hashCode(), shadowOf(alarm.operation).getRequestCode());
        // The trigger lies the sleep's duration ahead on the elapsed-realtime clock, within 1000
        // ms; a 10-second sleep triggers about 10000 ms from now.
        assertEquals(sleeping.getAnimationDurationInSec() * 1000, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);
        shadowOf(alarms()).fireAlarm(alarm);
        run(1);
        // Firing the alarm adds a new row after the sleeping one.
        assertFalse(last() == sleeping);
    }

    @Test
    public void sleepAtResumeIsReArmedForTheTimeLeftOrGoesStraightOn() {
        open(null, true);
        playUntil(TimelineItemStyle.Sleeping, 0);
        TimelineSleepingItem sleeping = (TimelineSleepingItem) last();
        long duration = (long) (sleeping.getAnimationDurationInSec() * 1000);
        // Backdates the sent time by a quarter of the sleep, so resume must re-arm for the
        // remaining three quarters; for an 8-second sleep sent 2 s ago, the alarm lies 6000 ms
        // ahead.
        sleeping.setCachedLocalNotificationSentDate(new Date(System.currentTimeMillis() - duration / 4));
        screen.pause().resume();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertEquals(duration * 3 / 4, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);

        // The sent time now lies a full duration plus a second in the past, so resume goes
        // straight on without waiting for an alarm.
        sleeping.setCachedLocalNotificationSentDate(new Date(System.currentTimeMillis() - duration - 1000));
        screen.pause().resume();
        run(1);
        assertFalse(last() == sleeping);
    }

    @Test
    public void answerWithoutEventsGoesOn() {
        open(null, true);
        playUntil(TimelineItemStyle.Options, 0);
        TimelineOptionsItem options = (TimelineOptionsItem) last();
        int answer = 1;
        options.getAllOptions().get(answer).setEvents(null); // G001's answers all have events
        lastRow().findViewById(answer == 0 ? R.id.v_firstAnswer : R.id.v_secondAnswer).performClick();
        run(5);
        // The choice is recorded even though the answer carries no events.
        assertEquals(answer, options.getSelectedOptionIndex());
        assertTrue(screen.get().controller.getItemCount() > 0 && last() != options);
    }

    @Test
    public void answerToAMissingSceneStopsTheStoryAndItStillSaves() {
        TimelineGameActivity activity = open(null, true);
        playUntil(TimelineItemStyle.Options, 0);
        ((TimelineOptionsItem) last()).getAllOptions().get(0).setNextSceneID("S404"); // a scene the game no longer has
        lastRow().findViewById(R.id.v_firstAnswer).performClick();
        run(5);
        // Saving must still succeed after the story has stopped.
        assertTrue(activity.saveSnapshot("停下"));
        assertNotNull(GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(GAME, "停下"));
    }

    @Test
    public void animatedLineCountsDownOnceWhenARefreshBindsItAgain() {
        open(null, true);
        playUntil(TimelineItemStyle.Animating, 0);
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        // Rebinds the last row by passing its own view as convertView, as a list refresh does; 250
        // ms later the text must gain exactly one pair of dots, showing only one countdown is
        // running.
        TextView dots = (TextView) list.getAdapter().getView(list.getCount() - 1, lastRow(), list).findViewById(R.id.tv_loading);
        String text = dots.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(". " + text + " .", dots.getText().toString());
    }

    /**
     * Measures the view at the given width with an unconstrained height and returns the height it
     * asks for.
     */
    private static int height(View text, int widthSpec) {
        text.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return text.getMeasuredHeight();
    }

    @Test
    public void titleAndEndingRowsAreAsTallAsTheirText() {
        Context context = RuntimeEnvironment.getApplication();
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Ten lines make the text tall, so a row not sized to its text would measure differently.
        String lines = "一\n二\n三\n四\n五\n六\n七\n八\n九\n十";
        TimelineTitleItemView title = new TimelineTitleItemView(context);
        title.setTitleAndBackground(lines, null);
        title.measure(width, any);
        // The title row's height must equal its text height plus its bottom padding.
        assertEquals(height(title.findViewById(R.id.tv_title), width) + title.getPaddingBottom(), title.getMeasuredHeight());

        EndingItemView ending = new EndingItemView(context);
        ((TextView) ending.findViewById(R.id.tv_header)).setText(lines);
        ending.measure(width, any); // its first measure: nothing laid out yet
        // The ending row's height must equal its header and content heights plus its bottom
        // padding.
        assertEquals(height(ending.findViewById(R.id.tv_header), width) + height(ending.findViewById(R.id.tv_content), width)
                + ending.getPaddingBottom(), ending.getMeasuredHeight());
    }

    @Test
    public void typedAnswerWithAnOperatorIsRefusedAndTheRowStays() {
        open(null, true);
        playUntil(TimelineItemStyle.Input, 0);
        TimelineInputItem input = (TimelineInputItem) last();
        // Text containing an operator is expected to be rejected.
        type("a+b");
        run(5);
        // The row stays last, is not marked as answered, and its field stays editable for another
        // try.
        assertTrue(last() == input);
        assertFalse(input.isUserDidInput());
        assertTrue(((TimelineInputItemView) lastRow()).getEdtInput().isEnabled());
    }

    @Test
    public void savesReplacesAndLoadsThroughTimelineArchiveAndLeavingKeepsTheAutoSave() {
        TimelineGameActivity activity = open(null, true);
        playUntil(TimelineItemStyle.Options, 0);
        assertTrue(activity.saveSnapshot("第一"));
        TimelineGameSnapshotModel first = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(GAME, "第一");
        playUntil(TimelineItemStyle.Input, 0);
        int count = activity.controller.getItemCount();
        // Replacing removes the first save's record and writes the current rows, at the input
        // step, under the new name.
        assertTrue(activity.replaceSnapshot(first.getObjectID(), "第二"));
        assertNull(GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(GAME, "第一"));
        assertFalse(new File(new File(activity.getFilesDir(), GAME), "第一").exists()); // its rows' file
        type("小红");
        playUntil(TimelineItemStyle.Sleeping, 0);

        // Loading an unknown name returns false and leaves the story as it is.
        assertFalse(activity.readSnapshot("无此存档"));
        // Loading the replaced save brings back the row count and the input row it held.
        assertTrue(activity.readSnapshot("第二"));
        run(1);
        assertEquals(count, activity.controller.getItemCount());
        assertEquals(TimelineItemStyle.Input, last().getStyle());

        leave();
        // restart false reopens from the auto-save that leave wrote, which holds the state loaded
        // from the second save.
        open(null, false);
        assertEquals(count, screen.get().controller.getItemCount());
        assertEquals(TimelineItemStyle.Input, last().getStyle());
    }
}
