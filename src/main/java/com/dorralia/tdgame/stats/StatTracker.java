/*
 * Sends named analytics events to StatService; each name is read from a string resource, and each
 * game field becomes a string property. Public tracker methods pick a resource id and delegate to
 * one of five private builders, chosen by field set: game only, plus index, plus scene, plus scene
 * and index, or plus snapshot. All five builders end in trackCustomEvent. configureStat sets the
 * static debug flag that trackCustomEvent checks, and outside debug mode it configures and starts
 * the service. Before any configureStat call the flag is false, so events are passed on to
 * StatService.
 */
package com.dorralia.tdgame.stats;

import android.content.Context;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.dorralia.thedream.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatTracker
{
	/**
	 * Static and unset until configureStat runs, so it starts false. While it is true,
	 * trackCustomEvent drops every event, and configureStat prints any exception it catches.
	 */
	private static boolean debugEnabled;

	/**
	 * 自有事件跟踪
	 * @param context
	 * @param messageId 事件名的字符串资源
	 */
	public static void trackEvent(Context context, int messageId)
	{
		// Sends an event with no properties. An id that is not a string resource makes getString
		// throw here, outside the try in trackCustomEvent, so that exception reaches the caller.
		trackCustomEvent(context, context.getString(messageId), null);
	}
	
	/**
	 * Builds the four base properties that every game-scoped event carries and sends them under
	 * the name read from messageId. The other private builders repeat these puts and add their own
	 * keys.
	 */
	private static void trackGameEvent(Context context, int messageId, String game_id, String game_name, int game_build, int resource_version_code)
	{
		Map<String, String> params = new HashMap<String, String>();
		// A null game_id or game_name is accepted by the HashMap, but Properties rejects null
		// values. trackCustomEvent then throws inside its try, and the whole event is silently
		// dropped.
		params.put("game_id", game_id);		
		params.put("game_name", game_name);
		// Integer.toString gives plain decimal text with no padding or grouping: game_build 105
		// becomes "105", and a resource_version_code of -1 becomes "-1".
		params.put("game_build", Integer.toString(game_build));
		params.put("resource_version_code", Integer.toString(resource_version_code));
		trackCustomEvent(context, context.getString(messageId), params);
	}
	
	/**
	 * Adds index as decimal text to the base properties, so index 0 becomes "0". Used by the
	 * snapshot store and load index trackers.
	 */
	private static void trackGameIndexEvent(Context context, int messageId, String game_id, String game_name, int game_build, int index, int resource_version_code)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_id", game_id);
		params.put("game_name", game_name);
		params.put("game_build", Integer.toString(game_build));
		params.put("index", Integer.toString(index));
		params.put("resource_version_code", Integer.toString(resource_version_code));
		trackCustomEvent(context, context.getString(messageId), params);
	}
	
	/**
	 * Adds scene_id to the base properties, passed through unchanged. Used only by trackGameHelp.
	 */
	private static void trackGameSceneEvent(Context context, int messageId, String game_id, String game_name, int game_build, String scene_id, int resource_version_code)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_id", game_id);
		params.put("game_name", game_name);
		params.put("game_build", Integer.toString(game_build));
		params.put("scene_id", scene_id);
		params.put("resource_version_code", Integer.toString(resource_version_code));
		trackCustomEvent(context, context.getString(messageId), params);
	}
	
	/**
	 * Adds both scene_id and index to the base properties, six properties in all. Used only by
	 * trackGameOption.
	 */
	private static void trackGameSceneIndexEvent(Context context, int messageId, String game_id, String game_name, int game_build, String scene_id, int index, int resource_version_code)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_id", game_id);
		params.put("game_name", game_name);
		params.put("game_build", Integer.toString(game_build));
		params.put("scene_id", scene_id);
		params.put("index", Integer.toString(index));
		params.put("resource_version_code", Integer.toString(resource_version_code));
		trackCustomEvent(context, context.getString(messageId), params);
	}
	
	/**
	 * Adds snapshot_id and snapshot_name to the base properties. Used by every store and load
	 * dialog and result tracker; a null in either drops the event, the same as for game_id.
	 */
	private static void trackSnapshotEvent(Context context, int messageId, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_id", game_id);
		params.put("game_name", game_name);
		params.put("game_build", Integer.toString(game_build));
		params.put("snapshot_id", snapshot_id);
		params.put("snapshot_name", snapshot_name);
		params.put("resource_version_code", Integer.toString(resource_version_code));
		trackCustomEvent(context, context.getString(messageId), params);
	}	
		
	/** 进入游戏 */
	public static void trackGameAccess(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		// Each public game tracker only chooses a resource id and a builder. The event name sent
		// is that resource's text, so editing the string resource changes the name StatService
		// records.
		trackGameEvent(context, R.string.stat_game_access, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 主动退出游戏 */
	public static void trackGameExit(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_game_exit, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 现在存档 */
	public static void trackGameSnapshotStore(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_game_snapshot_store, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 读取存档 */
	public static void trackGameSnapshotLoad(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_game_snapshot_load, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 帮助文件 */
	public static void trackGameHelp(Context context, String game_id, String game_name, int game_build, String scene_id, int resource_version_code)
	{
		// Help is tracked per scene, so scene_id is added to the base properties.
		trackGameSceneEvent(context, R.string.stat_game_help, game_id, game_name, game_build, scene_id, resource_version_code);
	}
	
	/** 设置页 */
	public static void trackGameOption(Context context, String game_id, String game_name, int game_build, String scene_id, int index, int resource_version_code)
	{
		// The only public tracker that sends both scene_id and index.
		trackGameSceneIndexEvent(context, R.string.stat_game_option, game_id, game_name, game_build, scene_id, index, resource_version_code);
	}
	
	/** 分享给好友 */
	public static void trackShareWechat(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		// The five share trackers differ only in resource id and all send the four base
		// properties, so the share channel is told apart by event name alone.
		trackGameEvent(context, R.string.stat_share_wechat, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 分享到朋友圈 */
	public static void trackShareMoment(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_share_moment, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 分享给QQ好友 */
	public static void trackShareQq(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_share_qq, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 分享到QQ空间 */
	public static void trackShareQzone(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_share_qzone, game_id, game_name, game_build, resource_version_code);
	}
	
	/** 拷贝链接 */	
	public static void trackShareCopy(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_share_copy, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackGameMenuOpen(Context context)
	{
		// Menu open and close carry no game fields: trackEvent passes a null map, which
		// trackCustomEvent turns into empty properties.
		trackEvent(context, R.string.stat_game_menu_open);
	}
	
	public static void trackGameMenuClose(Context context)
	{
		trackEvent(context, R.string.stat_game_menu_close);
	}
	
	public static void trackSnapshotStoreAccess(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		// For store events, access sends the base properties and index adds the index. The dialog
		// and result events also add the snapshot id and name.
		trackGameEvent(context, R.string.stat_snapshot_store_access, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackSnapshotStoreIndex(Context context, String game_id, String game_name, int game_build, int index, int resource_version_code)
	{
		trackGameIndexEvent(context, R.string.stat_snapshot_store_index, game_id, game_name, game_build, index, resource_version_code);	}
	
	public static void trackSnapshotStoreDialogCoverAppear(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_store_dialog_cover_appear, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotStoreDialogEditAppear(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_store_dialog_edit_appear, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotStoreSucc(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_store_succ, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotStoreFail(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_store_fail, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotLoadAccess(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		// Load events mirror the store set and add cancel and confirm events for the load dialog.
		// All of them are built the same way.
		trackGameEvent(context, R.string.stat_snapshot_load_access, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackSnapshotLoadIndex(Context context, String game_id, String game_name, int game_build, int index, int resource_version_code)
	{			
		trackGameIndexEvent(context, R.string.stat_snapshot_load_index, game_id, game_name, game_build, index, resource_version_code);
	}
	
	public static void trackSnapshotLoadDialogAppear(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_load_dialog_appear, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotLoadDialogCancel(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_load_dialog_cancel, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
		
	}
	
	public static void trackSnapshotLoadDialogConfirm(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_load_dialog_confirm, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotLoadSucc(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_load_succ, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackSnapshotLoadFail(Context context, String game_id, String game_name, int game_build, String snapshot_id, String snapshot_name, int resource_version_code)
	{
		trackSnapshotEvent(context, R.string.stat_snapshot_load_fail, game_id, game_name, game_build, snapshot_id, snapshot_name, resource_version_code);
	}
	
	public static void trackCoverAccess(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		// Every cover tracker sends the four base properties under its own resource id.
		trackGameEvent(context, R.string.stat_cover_access, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackCoverStart(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_cover_start, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackCoverRestart(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_cover_restart, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackCoverContinue(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_cover_continue, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackCoverSnapshot(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_cover_snapshot, game_id, game_name, game_build, resource_version_code);
	}
	
	public static void trackCoverShare(Context context, String game_id, String game_name, int game_build, int resource_version_code)
	{
		trackGameEvent(context, R.string.stat_cover_share, game_id, game_name, game_build, resource_version_code);
	}
	
	/**
	 * 自有事件跟踪
	 * @param context
	 * @param name 事件名
	 * @param params
	 */
	public static void trackCustomEvent(Context context, String name, Map<String, String> params)
	{
		// Building the Properties also sits inside the try, so any failure, including a null
		// value, drops the event without output and never reaches the caller.
		try
		{
			// In debug mode nothing is built or sent, so tracked actions leave no data while
			// debugging.
			if (!debugEnabled)
			{
				Properties properties = new Properties();
				
				// A null map yields an empty Properties, which trackEvent relies on for events
				// without fields.
				if (params != null)
				{
					for (String key : params.keySet())
					{
						// Each key is copied with its value looked up again from the map; map
						// order does not matter because Properties is itself unordered.
						properties.setProperty(key, params.get(key));
					}
				}
				// This is the single call through which events leave this class; context and name
				// are passed through as given.
				StatService.trackCustomKVEvent(context, name, properties);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
     * 配置mta
     * 错误捕获、SDK log开关、渠道设置
     * @param context
     */
    public static void configureStat(Context context, String channel, boolean _debugEnabled)
    {
    	// The flag is stored before the try, so trackCustomEvent sees the new mode even if the SDK
    	// calls below throw.
    	debugEnabled = _debugEnabled;
    	
    	try
    	{
    		// debug模式下不采集数据，不影响应用运行
    		if (debugEnabled)
    		{
    			// In debug mode SDK logging is on, but the service, automatic exception capture
    			// and native crash debug are all off, and the service is never started.
    			StatConfig.setDebugEnable(true);
    			StatConfig.setEnableStatService(false);
    			StatConfig.setAutoExceptionCaught(false);
    			StatConfig.setNativeCrashDebugEnable(false);
    		}
    		else
    		{
    		   /**
    	         * 设置debug log开关
    	         */
    	        StatConfig.setDebugEnable(false);
    	
    			/**
    			 * 防止低调模式，防止不发送数据
    			 */
    	        StatConfig.setEnableStatService(true);
    	
    	        /**
    			 * 自动捕获程序未处理异常
    			 */
    	        StatConfig.setAutoExceptionCaught(true);
    	        // Native crash debug is off in both branches. Only the release branch enables the
    	        // service and automatic exception capture, sets the channel and smart reporting,
    	        // and starts the service with the app key resource.
    	        StatConfig.setNativeCrashDebugEnable(false);
    	
    	        /**
    	         * 配置MTA的渠道信息
    	         */
    	        StatConfig.setInstallChannel(channel);
    	        	
    	        /**
    	         * 打开或关闭在存在Wifi情况下，立即发送或按缺省策略发送
    	         */
    	        StatConfig.setEnableSmartReporting(true);
    	        
    	        /**
    	         * 初始化并启动MTA
    	         */
    	        StatService.startStatService(context, 
    	        								context.getString(R.string.key_mta_appkey),
    	        								"2.1.0");
    		}
    	}
    	catch (Exception e)
        {
        	// Any exception ends configuration at the step that threw, so the later settings and
        	// the service start are skipped. The stack trace is printed only in debug mode; in
        	// release mode the failure is silent.
        	if (debugEnabled)
        	{
        		e.printStackTrace(System.err);
        	}
        }
    }
}
