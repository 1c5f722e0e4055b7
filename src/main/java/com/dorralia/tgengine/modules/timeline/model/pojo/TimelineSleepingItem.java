/*
 * Models a sleeping pause in the Sleeping style: an animating item that also caches data for a
 * local notification, namely its message, user-info map, sent date and a game model. The get
 * factory converts literal backslash-n into newlines and passes the integer duration on as
 * seconds. Because it uses the protected parent constructor, should-play stays off, unlike the
 * Animating factory. The cached fields start null except the user-info map, which starts empty,
 * and they are set and read only through plain accessors with no checks.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;

import java.util.Date;
import java.util.HashMap;

public class TimelineSleepingItem extends TimelineAnimatingItem {

    private String mCachedLocalNotificationMessage = null;
    private HashMap<String, String> mCacheLocalNotificationUserInfo = new HashMap<>(0);
    private Date mCachedLocalNotificationSentDate = null;
    private GameModel mCachedGameModel = null;

    private TimelineSleepingItem(
            ScenarioModel scenario,
            String belongToSceneId,
            String content,
            int duration) {

        super(TimelineItemStyle.Sleeping, scenario, belongToSceneId, content, duration);
    }

    public static TimelineSleepingItem get(ScenarioModel scenario, String belongToSceneId, String content, int duration) {
        String _content = TextUtils.isEmpty(content) ? content : content.replace("\\n", "\n");
        return new TimelineSleepingItem(scenario, belongToSceneId, _content, duration);
    }

    public HashMap<String, String> getCacheLocalNotificationUserInfo() {
        return mCacheLocalNotificationUserInfo;
    }

    public GameModel getCachedGameModel() {
        return mCachedGameModel;
    }

    public String getCachedLocalNotificationMessage() {
        return mCachedLocalNotificationMessage;
    }

    public Date getCachedLocalNotificationSentDate() {
        return mCachedLocalNotificationSentDate;
    }

    /**
     * Stores the caller's map reference itself rather than a copy, so later edits to that map show
     * up here; passing null replaces the initial empty map with null.
     */
    public void setCacheLocalNotificationUserInfo(HashMap<String, String> cacheLocalNotificationUserInfo) {
        mCacheLocalNotificationUserInfo = cacheLocalNotificationUserInfo;
    }

    public void setCachedGameModel(GameModel cachedGameModel) {
        mCachedGameModel = cachedGameModel;
    }

    public void setCachedLocalNotificationMessage(String cachedLocalNotificationMessage) {
        mCachedLocalNotificationMessage = cachedLocalNotificationMessage;
    }

    public void setCachedLocalNotificationSentDate(Date cachedLocalNotificationSentDate) {
        mCachedLocalNotificationSentDate = cachedLocalNotificationSentDate;
    }
}
