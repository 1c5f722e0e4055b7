/*
 * Shared accessor for game texts; each getter looks its string resource up through ResourceHelper
 * on every call, so no text is cached here. The single instance comes from StringResourcesHolder,
 * which creates it when that class is first used.
 */
package com.dorralia.tgengine.image;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.helper.ResourceHelper;

public class StringResources {

    public static synchronized StringResources getInstance() {
        return StringResourcesHolder.instance;
    }

    public String getEndingContent() {
        return ResourceHelper.getString(R.string.ending_content);
    }

    public String getGameOverText() {
        return ResourceHelper.getString(R.string.game_over);
    }

    public String getGameFinishText() {
        return ResourceHelper.getString(R.string.game_finish);
    }

    public String getLocalNotificationMessage() {
        return ResourceHelper.getString(R.string.local_notification_default_msg);
    }

}
