/*
 * Drives a story game's timeline: it keeps an ordered list of timeline items, walks the game's
 * scene graph to append new items, and tells registered observers after every change. Control
 * arrives from the view through refreshCurrentItem, or from presenter listeners, wake-up messages
 * and achievement callbacks, and reaches onItemActivated or resumeCurrentItem, then changeScene
 * and dispatchScene, which hand each scene kind to its own add method. These paths share the item
 * list, the current scene, a dialog cursor recording how far the current scenario's lines have
 * been read, and the pending wake-up alarm intent. Items can be saved, renamed and reloaded as
 * snapshots together with role state, and onStart, onStop and onDestroy must be called in step
 * with the host lifecycle so event bus registration and session state stay paired.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.config.GameSettings;
import com.dorralia.tgengine.event.bus.EventBusHelper;
import com.dorralia.tgengine.event.message.WakeUpMessage;
import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.image.StringResources;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineContentHelper;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineDialogItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineEndingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineHeaderItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineMonitorItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineSleepingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.modules.timeline.model.storage.TimelineItemStore;
import com.dorralia.tgengine.util.AlarmScheduler;
import com.dorralia.tgengine.util.DelayedRunner;
import com.dorralia.tgengine.vendor.manager.AchievementListener;
import com.dorralia.tgengine.vendor.manager.AchievementTracker;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.manager.RoleManager;
import com.dorralia.tgengine.vendor.manager.SceneManager;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;
import com.dorralia.tgengine.vendor.model.dsl.ConditionModel;
import com.dorralia.tgengine.vendor.model.dsl.DialogModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.InputModel;
import com.dorralia.tgengine.vendor.model.dsl.MonitorModel;
import com.dorralia.tgengine.vendor.model.dsl.QuestionModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.helper.SceneHelper;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.rules.ActionExecutor;
import com.dorralia.tgengine.vendor.rules.ConditionEvaluator;
import com.dorralia.tgengine.vendor.rules.DialogCursor;
import com.dorralia.tgengine.vendor.rules.SceneSummary;
import com.dorralia.tgengine.vendor.rules.UserInputHandler;
import com.dorralia.tgengine.vendor.state.RunState;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 时间线控制器类
 * 负责管理游戏的所有对话和场景, 以及与用户的交互
 */
public class TimelineController extends Observable implements AchievementListener
{
	/**
	 * Pattern used by saveTimeline to name a snapshot when no name is given, so a blank name
	 * becomes the save time in yyyy-MM-dd_HH-mm-ss form.
	 */
	private static final SimpleDateFormat archiveNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    /* 全局共享变量 */
	boolean userDidInput = false;
	/**
	 * Only the three-argument constructor assigns this, so it stays null for the other
	 * constructors and openQqQrCode then returns false.
	 */
	Activity activity;
	private SkinManager preferences = SkinManager.getInstance();
	private GameSession runtimeManager = GameSession.getInstance();
	/**
	 * Captured once at construction from the session; when it is null the constructor returns
	 * early and items stays null, so getItemCount reports 0 and appendItem adds nothing.
	 */
	GameModel game = runtimeManager.getCurrentGame();
	SceneManager scenesRuntime = runtimeManager.getSceneManager();
	private AchievementTracker achievementTracker = runtimeManager.getAchievementTracker();

	/**
	 * Broadcast intent of the currently scheduled wake-up alarm; it is kept so the alarm can be
	 * cancelled when the sleep ends early or is rescheduled.
	 */
	private PendingIntent notificationIntent;
	private List<TimelineItem> items;
	/**
	 * Scene whose items were last dispatched; changeScene compares against it by reference to skip
	 * re-dispatching the same scene.
	 */
	SceneModel currentScene;
	/**
	 * Text of the most recently appended or activated item, exposed through getContent.
	 */
	private String content;
	/**
	 * Set once an ending item has been added or activated; advanceScene uses it so the ending item
	 * is appended only on the first pass over an ending-bound scenario.
	 */
	private boolean endingReached;
	private boolean changed;
	private TimelineItemStyle currentStyle;
	private TimelineItemStyle previousStyle;
	/**
	 * Reading position inside the current scenario's dialog lines; null means the next
	 * advanceScene call starts a fresh cursor for the scene it is given.
	 */
	private DialogCursor dialogCursor;

	/* 存放时间线元素的展现器 */
	private HeaderPresenter headerPresenter;
	/**
	 * Each presenter field stays null until activateItemAt is called on an item of the matching
	 * kind, and is replaced on every later such call.
	 */
	private DialogPresenter dialogPresenter;
	private InputPresenter inputPresenter;
	private OptionsPresenter optionsPresenter;
	private AnimatingPresenter animatingPresenter;
	private LoadingPresenter loadingPresenter;
	private SleepingPresenter sleepingPresenter;
	private EndingPresenter endingPresenter;

    public TimelineController()
    {
        // Without a snapshot name the auto-archive snapshot is loaded, and restart false keeps
        // that archive.
        this(null, false);
    }

	public TimelineController(Activity activity, String snapshotName, boolean restart)
	{
		// Delegating first means the achievement listener, snapshot loading and field resets all
		// happen before the activity is stored.
		this(snapshotName, restart);
		this.activity = activity;
	}

	public TimelineController(String snapshotName, boolean restart)
	{
		// Registering before the null-game check means the tracker calls back into onUnlocked even
		// when no game is loaded.
		if (null != achievementTracker)
		{
			achievementTracker.setListener(this); // 注册观察者模式
		}
		if (null == game)
		{
			return;
		}
		// Deleting the auto archive must happen before loading: with a null snapshotName,
		// loadTimelineItems falls back to that same archive, so a restart then finds nothing and
		// starts empty.
		if (restart) {
			// 将自动存档删除
			deleteAutoArchive();
		}
		// Loading also applies stored role state and may set currentScene to the snapshot's
		// holding scene.
		items = loadTimelineItems(snapshotName);

		// A missing snapshot yields an empty timeline with no current scene, so the first refresh
		// treats the null last item as a request to start from the first scene.
		if (null == items)
		{
			items = new ArrayList<>();
			currentScene = null;
		}
		endingReached = false;
		changed = false;
		currentStyle = TimelineItemStyle.Unknown; // 时间线元素的类型默认设置为未知类型
		previousStyle = TimelineItemStyle.Unknown;
		dialogCursor = null;
		headerPresenter = null;
		dialogPresenter = null;
		optionsPresenter = null;
		loadingPresenter = null;
		animatingPresenter = null;
	}

    private void postNotify(float delay)
	{
		// Schedules PostNotifyRunnable with this controller; the runner is invoked with a fixed
		// 0.5 rather than the delay argument.
		DelayedRunner.runDelayed(new PostNotifyRunnable(this, delay), 0.5F);
	}

	private void deleteAutoArchive()
	{
		// The auto archive lives in two places, the snapshot record and the stored item list it
		// links to, so both are removed, items first while the link is still readable.
		TimelineGameSnapshotModel autoArchiveSnapshot = GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(game.getObjectId());
		if (null != autoArchiveSnapshot)
		{
			TimelineItemStore.deleteTimelineItems(autoArchiveSnapshot.getExternalLink(), game.getObjectId());
			GameSnapshotManager.deleteTimelineAutoArchiveGameSnapshot(game.getObjectId());
		}
	}

    private void saveAutoArchive()
	{
		// The auto-archive name is the AUTO_ARCHIVE format filled with the game's object id, the
		// same name loadTimelineItems falls back to.
		saveTimeline(String.format(GameSnapshotManager.AUTO_ARCHIVE, game.getObjectId()));
	}

	private void cancelNotification()
	{
		try
		{
			((NotificationManager) ResourceHelper.getContext().getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(game.getObjectId().hashCode());
		}
		catch (Exception exception)
		{
			if (GameSettings.debugMode)
			{
				exception.printStackTrace(System.err);
			}
		}
	}

    final void markChanged()
	{
		setChangedAndNotify(true);
	}

    private void showFallbackEnding()
	{
		// An empty string makes addEndingTip fall back to the game-over text.
		addEndingTip("");
	}

    private void scheduleDelayedAction()
	{
		// Observers are notified immediately, while DelayedActionRunnable runs after the runner's
		// delay of 1.0.
		setChangedAndNotify(true);
		DelayedRunner.runDelayed(new DelayedActionRunnable(this), 1.0F);
	}

	/**
	 * Returns true when no send date was cached or when at least the item's duration has passed
	 * since it; for example a 30-second sleep sent 10 seconds ago gives 10000 ms against 30000 ms,
	 * so false.
	 */
	private boolean isSleepElapsed(TimelineSleepingItem sleepingItem)
	{
		boolean result = true;
		if (null != sleepingItem.getCachedLocalNotificationSentDate())
		{
			Date localNotificationSentDate = sleepingItem.getCachedLocalNotificationSentDate();
			if (!((new Date()).getTime() - localNotificationSentDate.getTime() >= sleepingItem.getAnimationDurationInSec() * 1000.0F))
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * 唤起人物
	 *
	 * @param sceneID 唤起后要进入的场景
	 */
	private void resumeFromSleep(String sceneID)
	{
		// Cancelling first keeps a stale alarm from firing a second wake-up after the player has
		// already resumed.
		if (null != notificationIntent)
		{
			AlarmScheduler.cancelAlarm(notificationIntent);
			notificationIntent = null;
		}

		if (null != scenesRuntime)
		{
			// Clearing the cursor forces advanceScene to build a new cursor for the target scene
			// instead of continuing the old scenario's lines.
			dialogCursor = null;
			changeScene(scenesRuntime.findScene(sceneID));
		}
		else
		{
			showFallbackEnding();
		}
	}

	/**
	 * Builds the wake-up broadcast; when the scene id is unknown the intent carries no extras at
	 * all.
	 */
	private PendingIntent createSleepIntent(String sceneID)
	{
		SceneModel scene = scenesRuntime.findScene(sceneID);
		Intent notificationIntent = new Intent(GameSettings.getWakeUpAction(ResourceHelper.getContext()));
		if (null != scene)
		{
			notificationIntent.putExtra("arg_scene_id", sceneID);
			notificationIntent.putExtra("arg_title", game.getName());
			String summary = SceneSummary.summarize(scene);
			// A scene with an empty summary falls back to the generic local-notification message;
			// otherwise the summary is run through the content parser.
			notificationIntent.putExtra("arg_content", TextUtils.isEmpty(summary)
					? StringResources.getInstance().getLocalNotificationMessage()
					: TimelineContentHelper.parse(summary));
			notificationIntent.putExtra("arg_game_id", game.getObjectId());
		}
		// Request code is the game id's hash and FLAG_UPDATE_CURRENT is set, so each call for the
		// same game replaces the extras of the one existing pending intent rather than creating
		// another.
		return PendingIntent.getBroadcast(ResourceHelper.getContext(), game.getObjectId().hashCode(), notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void addEndingTip(String content)
	{
		StringResources stringResources = StringResources.getInstance();
		// Checks the session's current game rather than the game field; with no game loaded no
		// ending item is added and observers are not notified.
		if (null != GameSession.getInstance().getCurrentGame())
		{
			// A blank content argument is replaced by the game-over text, while the header text
			// always comes from the ending content string.
			appendItem(TimelineEndingItem.get(currentScene, StringResources.getInstance().getEndingContent(),
					TextUtils.isEmpty(content) ? stringResources.getGameOverText() : content, 0));
			setChangedAndNotify(true);
		}
	}

	/**
	 * Unlike the cached scenesRuntime field, these accessors read the session each time and throw
	 * IllegalStateException instead of returning null.
	 */
	private RoleManager getRolesRuntime()
	{
		RoleManager rolesRuntime = GameSession.getInstance().getRoleManager();
		if (null == rolesRuntime)
		{
			throw new IllegalStateException("RolesRuntime is null unexpectedly");
		}
		return rolesRuntime;
	}

	private SceneManager getScenesRuntime()
	{
		SceneManager scenesRuntime = GameSession.getInstance().getSceneManager();
		if (null == scenesRuntime)
		{
			throw new IllegalStateException("ScenesRuntime is null unexpectedly");
		}
		return scenesRuntime;
	}

	private void removeItemAt(int index)
	{
		// Out-of-range indexes, including -1 on an empty list, are ignored without notifying.
		if (index >= 0 && index < getItemCount())
		{
			items.remove(index);
			setChangedAndNotify(true);
		}
	}

    private void setChangedAndNotify(boolean isChanged)
	{
		// Observable only delivers notifications after setChanged, and notifyObservers clears that
		// flag again, so every notification needs both calls; observers receive the Boolean as the
		// argument.
		changed = isChanged;
		setChanged();
		notifyObservers(changed);
	}

	public void activateItemAt(int index)
	{
        // 得到第index个item, 根据item的类型对其presenter进行处理
		TimelineItem item = getItemAt(index);

        if (null != item)
        {
            // The style is recorded before the kind checks, so it is updated even for item kinds
            // that have no presenter branch, such as monitor items.
            currentStyle = item.getStyle();

            if (TimelineItemHelper.isHeaderItem(item))
            {
                headerPresenter = new HeaderPresenter((TimelineHeaderItem)item);
            }
            else if (TimelineItemHelper.isDialogItem(item))
            {
                dialogPresenter = new DialogPresenter((TimelineDialogItem)item);
            }
			else if (TimelineItemHelper.isInputItem(item))
			{
				inputPresenter = new InputPresenter((TimelineInputItem) item);
			}
            else if (TimelineItemHelper.isOptionsItem(item))
            {
				// Listeners hold the controller through a WeakReference, so the presenters and
				// listeners do not keep it reachable on their own.
				optionsPresenter = new OptionsPresenter((TimelineOptionsItem) item, new OptionsListener(game.getObjectId(), new WeakReference<>(this)));
            }
            else if (TimelineItemHelper.isLoadingItem(item))
            {
				loadingPresenter = new LoadingPresenter((TimelineLoadingItem) item, new LoadingListener(game.getObjectId(), new WeakReference<>(this)));
            }
            else if (TimelineItemHelper.isAnimatingItem(item))
            {
				animatingPresenter = new AnimatingPresenter((TimelineAnimatingItem) item, new AnimatingListener(game.getObjectId(), new WeakReference<TimelineController>(this)));
            }
			else if (TimelineItemHelper.isSleepingItem(item))
			{
				sleepingPresenter = new SleepingPresenter((TimelineSleepingItem) item);
			}
			else if (TimelineItemHelper.isEndingItem(item))
			{
				endingPresenter = new EndingPresenter((TimelineEndingItem) item);
			}
        }

	}

	public boolean submitInput(EditText editTextView)
	{
		boolean result = false;
		// Only an input item at the end of the timeline that has not yet been answered can accept
		// text; any other case returns false without notifying.
		if (TimelineItemHelper.isInputItem(getLastItem()))
		{
			TimelineInputItem timelineInputItem = (TimelineInputItem) getLastItem();
			if (!timelineInputItem.isUserDidInput())
			{
				String editTextString = editTextView.getText().toString();
				// Text containing operator tokens is rejected; observers are still notified so the
				// view can refresh, and the method returns false.
				if (UserInputHandler.hasNoOperatorTokens(editTextString))
				{
					result = true;
					userDidInput = true;
					timelineInputItem.userDidInput(editTextString);
					// The item records the text before it is submitted with the item's action, and
					// userDidInput lets onUnlocked continue the timeline afterwards.
					UserInputHandler.submitUserInput(timelineInputItem.getAction(), editTextString);
				}
				else
				{
					markChanged();
				}
			}
		}
		return result;
	}

	/**
	 * Delivered by the event bus while registered between onStart and onStop; only a String
	 * payload is treated as the scene id to wake into.
	 */
	public void onEventMainThread(WakeUpMessage broadCast)
	{
        if (broadCast.getPayload() instanceof String)
        {
			resumeFromSleep((String) broadCast.getPayload());
        }
	}

	/**
	 * 根据场景类型分发处理
	 * @param scene 需要判断的scene
     */
	private void dispatchScene(SceneModel scene)
	{
        // Scene kinds are checked in a fixed priority: scenario, question, condition, input,
        // monitor; a scene with none of them, or a null scene, ends the game with the default tip.
        if (null == scene)
        {
			// 场景为空, 显示默认结束场景
            showFallbackEnding();
        }
		else // 分别对场景类型进行处理
        {
            if (null != scene.getScenario())
            {
				advanceScene(scene); // 推动story
            }
            else if (null != scene.getQuestion())
            {
				addQuestionItems(scene); // 设置选项item
            }
            else if (null != scene.getCondition())
            {
				handleCondition(scene); // 处理条件
            }
			else if (null != scene.getInput())
			{
				addInputItem(scene);
			}
			else if (null != scene.getMonitor())
			{
				addMonitorItem(scene);
			}
			else
			{
				showFallbackEnding();
			}
        }
	}

	/**
	 * 将scene中的每一行dialog遍历出来作为dialog项加入timelineItem中
	 * @param scene current scene
	 */
	private void advanceScene(SceneModel scene)
	{
		// Each call appends at most one item for one dialog line, and the next call continues from
		// dialogCursor, so a scenario is read one line per round trip through the listeners or the
		// delayed notify.
		if (null == scenesRuntime)
		{
			showFallbackEnding();
		}
		else
		{
			ScenarioModel scenario = scene.getScenario();
			// A scenario with no lines or no next scene id cannot be advanced and ends the game
			// with the fallback tip.
			if (scenario == null || scenario.getDialogSize() == 0)
			{
				showFallbackEnding();
			}
			else if (TextUtils.isEmpty(scenario.getNextSceneID()))
			{
				showFallbackEnding();
			}
			else
			{
				boolean isHandled = true;
				// A non-null cursor here is the reading position kept from an earlier call or
				// rebuilt by onItemActivated, so it is reused instead of restarting at the first
				// line.
				if (dialogCursor == null)
				{
					dialogCursor = new DialogCursor(scenario);
				}
				// On the first pass over a scenario that leads to an ending, an ending item is
				// appended and endingReached is set, so later calls take the normal line-by-line
				// path.
				if (SceneHelper.isEndingSceneID(scenario.getNextSceneID()) && !endingReached)
				{
					addEndingItem(scene);
				}
				else
				{
					// When every line is read the cursor is dropped; an ending target gets a
					// closing dialog line and a delayed action instead of a scene change.
					if (dialogCursor.isFinished())
					{
						dialogCursor = null;
						String nextSceneID = scenario.getNextSceneID();
						if (SceneHelper.isEndingSceneID(nextSceneID))
						{
							updateDialogForScene(scene);
							scheduleDelayedAction();
							return;
						}
						changeScene(scenesRuntime.findScene(nextSceneID));
						return;
					}
					String dialog = dialogCursor.nextContent(); // 取出第index个dialog
					// Index of the line just read, one below the cursor's index after the read,
					// stored on the dialog item so the position can be rebuilt later.
					int dialogIndex = dialogCursor.getIndex() - 1;
					// A line's duration picks its item: 0 gives a plain dialog, a positive value
					// up to the animation maximum gives an animating item, and anything longer
					// gives a sleeping item backed by an alarm.
					if (dialogCursor.getDuration() > 0) {
						if (dialogCursor.getDuration() > TimelineAnimatingItem.ANIMATION_MAX_DURATION_IN_SEC) {
							addSleepingItem(scene, dialog);
							isHandled = false;
						} else {
							isHandled = false;
							addAnimatingItem(scene, dialog);
						}
					} else {
						addDialogItem(scene, dialog, dialogIndex);
					}
				}
				scenesRuntime.setCurrentScene(scene);
				markChanged();
				// Only dialog and ending lines schedule the automatic notify; animating and
				// sleeping items rely on their own listener or the wake-up alarm to continue.
				if (isHandled) {
					postNotify(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
				}
			}
		}
	}

	private void updateDialogForScene(SceneModel scene)
	{
		String endingText = StringResources.getInstance().getGameFinishText();
		TimelineItem lastItem = getLastItem();
		// Appends the finish text only after a dialog item whose content differs from it, so
		// repeated calls do not stack duplicate closing lines.
		if (TimelineItemHelper.isDialogItem(lastItem) && !endingText.equals(lastItem.getContent()))
		{
			// The closing line is indexed one past the scenario's last line, for example 5 for a
			// five-line scenario.
			TimelineDialogItem timelineDialogItem = TimelineDialogItem.get(scene, endingText, scene.getScenario() == null ? 0 : scene.getScenario().getDialogSize());
			content = timelineDialogItem.getContent();
			appendItem(timelineDialogItem);
		}
	}

	private void addAnimatingItem(SceneModel scene, String content)
	{
		// Duration falls back to 0 when no cursor is active.
		TimelineAnimatingItem timelineAnimatingItem = TimelineAnimatingItem.get(scene.getScenario(), scene.getLocationID(), content, dialogCursor == null ? 0 : dialogCursor.getDuration());
		this.content = timelineAnimatingItem.getContent();
		appendItem(timelineAnimatingItem);
	}

	private void addSleepingItem(SceneModel scene, String content)
	{
		// Duration defaults to 1 when no cursor is active, giving a one-second alarm.
		int duration = 1;
		if (null != dialogCursor)
		{
			duration = dialogCursor.getDuration();
		}
		String nextSceneID = scene.getScenario() == null ? "" : scene.getScenario().getNextSceneID();
		TimelineSleepingItem timelineSleepingItem = TimelineSleepingItem.get(scene.getScenario(), scene.getLocationID(), content, duration);
		this.content = timelineSleepingItem.getContent();
		// The send date and target scene id are cached on the item so onItemActivated can later
		// compute the remaining sleep and rebuild the alarm.
		timelineSleepingItem.setCachedLocalNotificationSentDate(new Date());
		timelineSleepingItem.getCacheLocalNotificationUserInfo().put("arg_scene_id", nextSceneID); // 将要唤起时要显示的内容, 准备显示
		notificationIntent = createSleepIntent(nextSceneID); // 创建唤起的intent
		// Widening to long before multiplying keeps a large duration in seconds from overflowing
		// int when converted to milliseconds.
		AlarmScheduler.scheduleAlarm((long)duration * 1000L, notificationIntent); // 警报
		appendItem(timelineSleepingItem);
	}

	private void addDialogItem(SceneModel scene, String content, int index)
	{
		TimelineDialogItem timelineDialogItem = TimelineDialogItem.get(scene, content, index);
		this.content = timelineDialogItem.getContent();
		appendItem(timelineDialogItem);
	}

	private void addEndingItem(SceneModel scene)
	{
		endingReached = true;
		String sceneLine = StringResources.getInstance().getGameFinishText();
		// Called only from advanceScene after the cursor has been created, so the cursor is
		// non-null here; an unread line becomes the ending text instead of the finish text.
		if (!dialogCursor.isFinished()) // 对话未读完时取下一句作为结局内容
		{
			sceneLine = dialogCursor.nextContent();
		}
		TimelineEndingItem timelineEndingItem = TimelineEndingItem.get(scene, StringResources.getInstance().getEndingContent(), sceneLine, 0);
		content = timelineEndingItem.getContent();
		appendItem(timelineEndingItem);
	}

	private void addQuestionItems(SceneModel scene)
	{
		if (null == scenesRuntime)
		{
			showFallbackEnding();
		}
		else
		{
			QuestionModel question = scene.getQuestion();
			if (null == question || question.getAnswerSize() == 0)
			{
				showFallbackEnding();
			}
			else
			{
				DialogModel askingDialog = question.getAskingDialog();
				// The asking line is appended as its own dialog item only when non-empty, but the
				// options item is always appended after it.
				String sceneLine = askingDialog == null ? "" : askingDialog.getContent();
				StringBuilder stringBuilder = new StringBuilder();
				if (!TextUtils.isEmpty(sceneLine))
				{
					TimelineDialogItem timelineDialogItem = TimelineDialogItem.get(scene, sceneLine, 0);
					stringBuilder.append(timelineDialogItem.getContent());
					appendItem(timelineDialogItem);
				}
				List<AnswerModel> answers = question.getAnswers();
				if (null != answers)
				{
					Iterator iterator = answers.iterator();
					while (iterator.hasNext())
					{
						AnswerModel answerModel = (AnswerModel)iterator.next();
						// Content joins the asking text with each answer in brackets, for example
						// "Go?" with answers Yes and No gives "Go?[Yes][No]".
						stringBuilder.append(String.format("[%s]", answerModel.getContent()));
					}
				}
				content = stringBuilder.toString();
				// The options item starts unselected; onItemActivated or resumeCurrentItem follows
				// the chosen answer's next scene once an index is set.
				appendItem(TimelineOptionsItem.get(question.getAnswers(), TimelineOptionsItem.SELECTED_OPTION_INDEX_UNSELECT));
				scenesRuntime.setCurrentScene(scene);
				markChanged();
			}
		}
	}

	private void addInputItem(SceneModel scene)
	{
		InputModel input = scene.getInput();
		if (null == input)
		{
			showFallbackEnding();
		}
		else
		{
			content = input.getTips();
			// The input item starts unanswered with no text; submitInput later fills it.
			appendItem(TimelineInputItem.get(false, null, input, scene.getObjectID()));
			scenesRuntime.setCurrentScene(scene);
			markChanged();
		}
	}

	private void addMonitorItem(SceneModel scene)
	{
		MonitorModel monitorModel = scene.getMonitor();
		if (null == monitorModel)
		{
			showFallbackEnding();
		}
		else
		{
			// The monitor item stores the next scene id so resumeCurrentItem can move on, and its
			// events are executed only after the item is appended.
			appendItem(TimelineMonitorItem.get(monitorModel.getNextSceneId()));
			ActionExecutor.executeEvents(monitorModel.getEvents());
		}
	}

	/**
	 * 计算数据要走向何方
	 * 根据查询出来的数据进行下一步操作
	 * @param scene 当前场景
     */
	private void handleCondition(SceneModel scene)
	{
		ConditionModel condition = scene.getCondition();
		if (condition == null || condition.getCaseSize() == 0)
		{
			showFallbackEnding();
		}
		else
		{
			// The chosen target is dispatched directly rather than through changeScene, so
			// currentScene keeps pointing at the condition scene.
			String sceneID = ConditionEvaluator.resolveTargetScene(condition);
			if (scenesRuntime != null)
			{
				dispatchScene(scenesRuntime.findScene(sceneID));
			}
			else
			{
				showFallbackEnding();
			}
		}
	}

	void appendItem(TimelineItem timelineItem)
	{
		// Does nothing when the list was never created, which happens when no game was loaded at
		// construction.
		if (null != items)
		{
			items.add(timelineItem); // 将item加入items中
			setChangedAndNotify(true);
		}
	}

	public AnimatingPresenter getAnimatingPresenter()
	{
		return animatingPresenter;
	}

	public TimelineItem getItemAt(int i)
	{
		TimelineItem timelineItem = null;
		if (i >= 0 && i < getItemCount())
		{
			// Returns null for any index outside the list, so callers such as getLastItem need no
			// separate empty check.
			timelineItem = items.get(i);
		}
		return timelineItem;
	}

	public EndingPresenter getEndingPresenter()
	{
		return endingPresenter;
	}

    public LoadingPresenter getLoadingPresenter()
	{
		return loadingPresenter;
	}

	public InputPresenter getInputPresenter()
	{
		return inputPresenter;
	}

	public OptionsPresenter getOptionsPresenter()
	{
		return optionsPresenter;
	}

	public SleepingPresenter getSleepingPresenter()
	{
		return sleepingPresenter;
	}

	public DialogPresenter getDialogPresenter()
	{
		return dialogPresenter;
	}

	/**
	 * 返回items的item总数
	 * @return item总数
     */
	public int getItemCount()
	{
		int itemCount = 0;
		if (null != items)
		{
			itemCount = items.size();
		}
		return itemCount;
	}

	public HeaderPresenter getHeaderPresenter()
	{
		return headerPresenter;
	}

	public TimelineItem getLastItem()
	{
		// On an empty timeline this asks for index -1 and gets null.
		return getItemAt(getItemCount() - 1);
	}

	/**
	 * 改变当前活动场景并显示新场景
	 * @param scene 要显示场景
     */
	final void changeScene(SceneModel scene)
	{
        // Comparison is by reference, so asking for the scene already current does nothing;
        // callers that must re-dispatch the same scene clear currentScene first or call
        // dispatchScene directly.
        if (currentScene != scene)
        {
            currentScene = scene;
			dispatchScene(currentScene); // 将场景分发开来
        }
	}

    private void onItemActivated(TimelineItem timelineItem)
    {
        // Handles the item last shown to continue the story; with no game or scene manager nothing
        // happens.
        if (null == game || null == scenesRuntime)
        {
            return;
        }

        if (null == timelineItem)
        {
            // A missing item or the header means nothing has been played yet, so the story starts
            // from the first scene.
            changeScene(scenesRuntime.getFirstScene());
        }
        else if (TimelineItemHelper.isHeaderItem(timelineItem))
        {
            changeScene(scenesRuntime.getFirstScene());
        }
        else if (TimelineItemHelper.isDialogItem(timelineItem))
        {
            ScenarioModel scenario;
            TimelineDialogItem timelineDialogItem = (TimelineDialogItem)timelineItem;
            content = timelineDialogItem.getContent();
            if (SceneHelper.isEndingSceneID(timelineDialogItem.getNextSceneID()))
            {
                endingReached = true;
            }

            int dialogIndex = timelineDialogItem.getDialogIndexOfScenario();
            SceneModel scene = timelineDialogItem.getScene();
            if (null == scene)
            {
                scenario = null;
            }
            else
            {
                scenario = scene.getScenario();
            }
            // The cursor is rebuilt at the stored line index so advanceScene continues after that
            // line; changeScene dispatches only when the item's scene differs from currentScene.
            dialogCursor = DialogCursor.of(scenario, dialogIndex);
            changeScene(scene);
            setChangedAndNotify(true);
        }
		else if (TimelineItemHelper.isInputItem(timelineItem))
		{
			TimelineInputItem timelineInputItem = (TimelineInputItem) timelineItem;
			content = timelineInputItem.getTips();
			if (timelineInputItem.isUserDidInput())
			{
				postNotify(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
			} else {
				markChanged();
			}
		}
        else if (TimelineItemHelper.isOptionsItem(timelineItem))
        {
            // The item second from the end is taken as the question text, which assumes the
            // options item being activated is the last one, as refreshCurrentItem passes.
            TimelineItem previousItem = getItemAt(getItemCount() - 2);
            TimelineOptionsItem timelineOptionsItem = (TimelineOptionsItem)timelineItem;
            List<AnswerModel> answers = timelineOptionsItem.getAllOptions();
            StringBuilder content = new StringBuilder();
            if (previousItem != null)
            {
                content.append(
                        TextUtils.isEmpty(previousItem.getContent()) ? "" : previousItem.getContent());
            }
            if (null != answers)
            {
                Iterator iterator = answers.iterator();
                while (iterator.hasNext())
                {
                    AnswerModel answerModel = (AnswerModel)iterator.next();
                    content.append(answerModel.getContent());
                }
            }
            this.content = content.toString();
            if (timelineOptionsItem.getSelectedOptionIndex() >= 0 && timelineOptionsItem
                    .getSelectedOptionIndex() < timelineOptionsItem.getOptionSize())
            {
                // Clearing currentScene forces changeScene to dispatch even if the chosen answer
                // leads back to the same scene object.
                currentScene = null;
                String nextSceneID = timelineOptionsItem.getAllOptions()
                        .get(timelineOptionsItem.getSelectedOptionIndex())
                        .getNextSceneID();
                changeScene(scenesRuntime.findScene(nextSceneID));
            }
            else
            {
                markChanged();
            }
        }
        else if (TimelineItemHelper.isLoadingItem(timelineItem))
        {
            // Loading items are left for the loading listener to advance, so nothing is notified
            // here.
            return;
        }
        else if (TimelineItemHelper.isAnimatingItem(timelineItem))
        {
            content = timelineItem.getContent();
			markChanged();
        }
        else if (TimelineItemHelper.isSleepingItem(timelineItem))
        {
            content = timelineItem.getContent();
			markChanged();
            TimelineSleepingItem timelineSleepingItem = (TimelineSleepingItem)timelineItem;
            // If the sleep already ran its course the story resumes at once; otherwise the alarm
            // is rebuilt for the remaining time.
            if (isSleepElapsed(timelineSleepingItem))
            {
                resumeFromSleep(timelineSleepingItem.getNextSceneID());
            }
            else
            {
				// 处理睡眠或者说是暂停状态
				if (null != notificationIntent)
				{
					AlarmScheduler.cancelAlarm(notificationIntent);
				}
                notificationIntent = createSleepIntent(timelineSleepingItem.getCacheLocalNotificationUserInfo().get("arg_scene_id"));
                // Remaining delay is send time plus duration minus now; for a 60-second sleep sent
                // 20 seconds ago that is 40000 ms.
                AlarmScheduler.scheduleAlarm(timelineSleepingItem.getCachedLocalNotificationSentDate().getTime() + (long) (timelineSleepingItem.getAnimationDurationInSec() * 1000.0F) - (new Date()).getTime(), notificationIntent);
			}
        }
        else if (TimelineItemHelper.isEndingItem(timelineItem))
        {
            content = timelineItem.getContent();
            endingReached = true;
            // The ending item's own scene is handed to changeScene, which dispatches it only when
            // it differs from the current scene.
            changeScene(((TimelineEndingItem)timelineItem).getScene());
        }
		else if (TimelineItemHelper.isMonitorItem(timelineItem))
		{
			// Monitor items continue through the delayed notify, matching how answered input items
			// are resumed.
			postNotify(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
			markChanged();
		}
    }

	@Override
	public void onUnlocked(List<AchievementModel> achievements)
	{
		// Acts only when this game is not in the Running state; it resumes the session, then
		// continues either after an accepted input or from the last item.
		if (null != game && !isRunningGame(game.getObjectId()))
		{
			GameSession.getInstance().resume();
			if (userDidInput)
			{
				postNotify(TimelineLoadingItem.DEFAULT_LOADING_DURATION_IN_SEC);
				userDidInput = false;
			}
			else
			{
				resumeCurrentItem();
			}
			markChanged();
		}
	}

	/**
	 * 根据最后一个条目的类型继续推进时间线
	 */
	final void resumeCurrentItem()
	{
		TimelineItem timelineItem = getLastItem();
		if (TimelineItemHelper.isLoadingItem(timelineItem))
		{
			// A trailing loading item is dropped first so the decision is made on the real item
			// underneath it.
			removeItemAt(getItemCount() - 1);
			timelineItem = getLastItem();
		}
		if (null != timelineItem) // 此处判断item类型
		{
			if (TimelineItemHelper.isDialogItem(timelineItem))
			{
				// With a dialog last, dispatching the current scene again lets advanceScene
				// continue from the kept cursor.
				dispatchScene(currentScene);
			}
			else if (TimelineItemHelper.isOptionsItem(timelineItem))
			{
				TimelineOptionsItem optionsItem = (TimelineOptionsItem) timelineItem;
				int optionIndex = optionsItem.getSelectedOptionIndex();
				// An options item with no valid selection leaves the timeline waiting for a
				// choice.
				if (optionIndex >= 0 && optionIndex < optionsItem.getOptionSize())
				{
					String nextSceneID = optionsItem.getAllOptions().get(optionIndex).getNextSceneID();
					if (scenesRuntime != null)
					{
						changeScene(scenesRuntime.findScene(nextSceneID));
					}
				}
			}
			else if (TimelineItemHelper.isInputItem(timelineItem))
			{
				TimelineInputItem inputItem = (TimelineInputItem) timelineItem;
				changeScene(scenesRuntime.findScene(inputItem.getNextSceneID()));
			}
			else if (TimelineItemHelper.isEndingItem(timelineItem))
			{
				dispatchScene(currentScene);
			}
			else if (TimelineItemHelper.isMonitorItem(timelineItem))
			{
				TimelineMonitorItem monitorItem = (TimelineMonitorItem) timelineItem;
				changeScene(scenesRuntime.findScene(monitorItem.getNextSceneId()));
			}
		}
	}

	/**
	 * 按最后一个条目刷新时间线
     */
	public void refreshCurrentItem()
	{
		// The last item alone decides how the timeline continues, which is why several branches in
		// onItemActivated assume the activated item is at the end.
		onItemActivated(getLastItem());
	}

    public void onInputBound(EditText editText)
    {

    }

    public boolean openQqQrCode(String qqNumber)
    {
        boolean result = false;
		Intent intent = new Intent();
		// The given number is appended to the encoded query of a custom-scheme URI before the
		// activity is asked to open it.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqNumber));
		try
		{
			// Any exception while starting, including a null activity, is swallowed and reported
			// as false.
			activity.startActivity(intent);
			result = true;
		}
		catch (Exception e)
		{

		}
		return result;
    }

    public void cancelAndRefresh()
	{
		// Clears this game's wake-up notification before resuming from the last item.
		cancelNotification();
		refreshCurrentItem();
	}

	public void keepAutoArchive()
	{
		saveAutoArchive();
	}

    public boolean renameTimeline(String snapshotID, String newName)
    {
        boolean result = false;

        if (!TextUtils.isEmpty(snapshotID) && !TextUtils.isEmpty(newName))
        {
            TimelineGameSnapshotModel timelineGameSnapshotModel = GameSnapshotManager.getTimelineGameSnapshotBySnapshotId(game.getObjectId(), snapshotID);

            if (null != timelineGameSnapshotModel)
            {
                // The items are saved under the new name before the old stored items are deleted,
                // so a failed save leaves the old data and record untouched and returns false.
                result = TimelineItemStore.saveTimelineItems(items, newName, game.getObjectId());

                if (result)
                {
                    TimelineItemStore.deleteTimelineItems(timelineGameSnapshotModel.getExternalLink(), game.getObjectId());
					RoleManager rolesRuntime = getRolesRuntime();
                    // The snapshot record is updated with the new name, current roles, main role
                    // and current scene id, or null when no scene is current.
                    GameSnapshotManager.updateTimeline(timelineGameSnapshotModel.getObjectID(), newName, game, rolesRuntime.getRoles(), rolesRuntime.getMainRole(), currentScene == null ? null : currentScene.getObjectID(), newName);
                }
            }
        }

        return result;
    }

	/**
	 * 保存游戏存档
	 * 字符串为空时, 使用当前时间作为游戏存档名并且添加到存档列表中
	 * @param snapshotName 存档名
	 * @return 是否保存成功
     */
	public boolean saveTimeline(String snapshotName)
	{
        // A null or empty name is replaced by the current time in the archive name pattern.
        if (TextUtils.isEmpty(snapshotName))
        {
			snapshotName = archiveNameFormat.format(new Date());
        }
		// The snapshot record is written only when the items were stored successfully; the
		// returned flag reflects the item save alone.
		boolean result = TimelineItemStore.saveTimelineItems(items, snapshotName, game.getObjectId());
		// The role manager is fetched before the result check, so a missing one throws even when
		// the item save failed.
		RoleManager rolesRuntime = getRolesRuntime();
        if (result)
        {
			GameSnapshotManager.saveTimeline(snapshotName, game, rolesRuntime.getRoles(), rolesRuntime.getMainRole(), currentScene == null ? null : currentScene.getObjectID(), snapshotName);
        }
		return result;
	}

	private List<TimelineItem> loadTimelineItems(String snapshotName)
	{
		// An empty name falls back to the auto-archive name for this game.
		if (TextUtils.isEmpty(snapshotName))
		{
            snapshotName = String.format(GameSnapshotManager.AUTO_ARCHIVE, game.getObjectId());
		}
		List<TimelineItem> loadedItems = null;
		TimelineGameSnapshotModel timelineSnapshotModel = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(game.getObjectId(), snapshotName);
		if (timelineSnapshotModel != null)
		{
			RoleManager rolesRuntime = getRolesRuntime();
			List<RoleModel> roles = timelineSnapshotModel.getAllRoles();
			if (null != roles)
			{
				Iterator iterator = roles.iterator();
				while (iterator.hasNext())
				{
					RoleModel roleModel = (RoleModel)iterator.next();
					// Stored roles are matched to runtime roles by object id; roles the runtime no
					// longer has are skipped.
					RoleModel runtimeRole = rolesRuntime.findRole(roleModel.getObjectID());
					if (null != runtimeRole)
					{
						runtimeRole.update(roleModel);
					}
				}
			}
			if (null != timelineSnapshotModel.getMainRole())
			{
				rolesRuntime.setMainRole(rolesRuntime.findRole(timelineSnapshotModel.getMainRole().getObjectID()));
			}
			// currentScene is replaced only when the holding scene is still found, otherwise it
			// keeps its value.
			SceneModel scene = getScenesRuntime().findScene(timelineSnapshotModel.getHoldingSceneID());
			if (null != scene)
			{
				currentScene = scene;
			}
			// Returns null when no snapshot record matches, and the constructor then starts an
			// empty timeline.
			loadedItems = TimelineItemStore.getTimelineItems(snapshotName, game.getObjectId());
		}
		return loadedItems;
	}

    public void onStart()
	{
		runtimeManager.start();
		// Registration makes onEventMainThread receive wake-up messages until onStop.
		EventBusHelper.register(this); // 注册eventbus管理事件总线
	}

	public void onStop()
	{
		// Unregistering before pausing the session mirrors onStart's start-then-register order.
		EventBusHelper.unregister(this);
		runtimeManager.pause();
	}

	public void onDestroy()
	{
		if (null != achievementTracker)
		{
			// Detaching the listener stops the tracker from calling onUnlocked on this controller
			// after it is destroyed.
			achievementTracker.clearListener();
		}
		runtimeManager.stop();
	}

    public void registerObserver(Observer observer)
	{
		addObserver(observer);
	}

    public void unregisterObserver(Observer observer)
	{
		deleteObserver(observer);
	}

	private static boolean isRunningGame(String gameID)
	{
		GameModel game = GameSession.getInstance().getCurrentGame();
		RunState gameState = GameSession.getInstance().getState();
		// True only for the game with the given id that is the session's current game and in the
		// Running state.
		return game != null && game.getObjectId().equals(gameID) && gameState == RunState.Running;
	}

	/**
	 * 返回当前条目的内容
	 *
	 * @return 当前内容
	 */
	public String getContent() {
		// Null until an item has been appended or activated.
		return content;
	}
}
