/*
 * Converts timeline items to and from JSON through one shared converter and classifies items by
 * style. Classification needs an item's declared style and its exact runtime class to agree.
 * itemStyleWithTimelineItem turns that check into a single style value, falling back to Unknown.
 */
package com.dorralia.tgengine.modules.timeline.model.helper;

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
import com.dorralia.tgengine.modules.timeline.model.pojo.serializer.TimelineItenStyleSerializer;
import com.dorralia.tgengine.util.GsonConfig;
import com.dorralia.tgengine.util.JsonConverter;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.serializer.DateSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameDisplayTypeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGamePlayModeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameThemeSerializer;

import java.util.Date;

public class TimelineItemHelper {

    /**
     * Built once and shared by fromJson and toJson, so JSON read and written here uses the same
     * enum, date and item-style adapters; every adapter must be registered before build().
     */
    private static final JsonConverter sJsonParser = new GsonConfig()
            .registerTypeAdapter(GameDisplayType.class, new EnumGameDisplayTypeSerializer())
            .registerTypeAdapter(GamePlayMode.class, new EnumGamePlayModeSerializer())
            .registerTypeAdapter(GameTheme.class, new EnumGameThemeSerializer())
            .registerTypeAdapter(Date.class, new DateSerializer())
            .registerTypeAdapter(TimelineItemStyle.class, new TimelineItenStyleSerializer())
            .build();

    /**
     * The caller picks the concrete subclass; if the JSON's style does not match that class, the
     * item still parses but every is*Item check on it returns false.
     */
    public static TimelineItem fromJson(String json, Class<? extends TimelineItem> cls) {
        return sJsonParser.fromJson(json, cls);
    }

    public static boolean isAnimatingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Animating, TimelineAnimatingItem.class);
    }

    public static boolean isDialogItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Dialog, TimelineDialogItem.class);
    }

    public static boolean isEndingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Ending, TimelineEndingItem.class);
    }

    public static boolean isHeaderItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Header, TimelineHeaderItem.class);
    }

    public static boolean isInputItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Input, TimelineInputItem.class);
    }

    public static boolean isLoadingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Loading, TimelineLoadingItem.class);
    }

    public static boolean isMonitorItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Monitor, TimelineMonitorItem.class);
    }

    public static boolean isOptionsItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Options, TimelineOptionsItem.class);
    }

    public static boolean isSleepingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Sleeping, TimelineSleepingItem.class);
    }

    /**
     * Uses exact class equality rather than instanceof, so a subclass of TimelineDialogItem with
     * style Dialog fails the Dialog check, and a TimelineDialogItem whose style is Header fails
     * both the Dialog and Header checks. A null item always yields false.
     */
    private static boolean isStyleOfItem(TimelineItem item, TimelineItemStyle style, Class cls) {
        return  item != null &&
                item.getStyle() == style &&
                item.getClass().equals(cls);
    }

    /**
     * The nine checks compare against nine distinct classes with exact equality, so at most one
     * can succeed and their order does not change the result. A null item, a style or class
     * mismatch, or an unlisted class gives Unknown.
     */
    public static TimelineItemStyle itemStyleWithTimelineItem(TimelineItem item) {
        return isHeaderItem(item) ? TimelineItemStyle.Header :
               isDialogItem(item) ? TimelineItemStyle.Dialog :
               isInputItem(item) ? TimelineItemStyle.Input :
               isOptionsItem(item) ? TimelineItemStyle.Options :
               isLoadingItem(item) ? TimelineItemStyle.Loading : 
               isAnimatingItem(item) ? TimelineItemStyle.Animating :
               isSleepingItem(item) ? TimelineItemStyle.Sleeping :
               isMonitorItem(item) ? TimelineItemStyle.Monitor :
               isEndingItem(item) ? TimelineItemStyle.Ending : TimelineItemStyle.Unknown;
    }

    /**
     * Uses the same adapters as fromJson, so output can be read back by passing the item's
     * concrete class there.
     */
    public static String toJson(TimelineItem item) {
        return sJsonParser.toJson(item);
    }
}
