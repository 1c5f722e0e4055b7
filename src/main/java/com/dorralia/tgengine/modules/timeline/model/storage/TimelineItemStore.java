/*
 * Saves and loads lists of timeline items as files under the app's private files directory, at
 * filesDir/dir/fileName. On save, each item is wrapped in a TimelineItemBox holding its runtime
 * class and its JSON form. On load, the boxes are read back and each item is rebuilt from its
 * stored class. Some item types are never stored, and saving stops at the first ending item. The
 * public methods check their arguments and the directory before passing a full path to
 * ObjectFileStore.
 */
package com.dorralia.tgengine.modules.timeline.model.storage;

import android.content.Context;
import android.text.TextUtils;

import com.dorralia.tgengine.helper.ResourceHelper;
import com.dorralia.tgengine.util.Logger;
import com.dorralia.tgengine.util.ObjectFileStore;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TimelineItemStore {

    /**
     * Exact classes whose instances are skipped on save; the match uses equals, so subclasses are
     * still stored.
     */
    private static final List<Class<? extends TimelineItem>> sBlackListOfClass =
            new ArrayList<Class<? extends TimelineItem>>();

    // 在这里添加不需要存储的对象类型
    static {
        sBlackListOfClass.add(TimelineLoadingItem.class);
    }

    /**
     * Does nothing if either name is empty or dir is not an existing directory under the files
     * directory.
     */
    public static void deleteTimelineItems(String fileName, String dir) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return;
        }
        Context context = ResourceHelper.getContext();
        File parentDir = new File(context.getFilesDir(), dir);
        if (!parentDir.exists() || !parentDir.isDirectory()) {
            return;
        }
        File file = new File(parentDir, fileName);
        ObjectFileStore.deleteFile(file.getAbsolutePath());
    }

    /**
     * Returns null for an empty path or when ObjectFileStore.readList returns null. Otherwise it
     * returns one rebuilt item per box, in stored order.
     */
    private static List<TimelineItem> getTimelineItems(String filePath) {
        List<TimelineItem> list = null;
        if (!TextUtils.isEmpty(filePath)) {
            List<TimelineItemBox> itemBoxList = ObjectFileStore.readList(filePath, TimelineItemBox.class);
            if (itemBoxList != null) {
                list = new ArrayList<TimelineItem>(itemBoxList.size());
                TimelineItemBox itemBox;
                Class<? extends TimelineItem> itemClass;
                for (int i = 0; i < itemBoxList.size(); i++) {
                    itemBox = itemBoxList.get(i);
                    // The stored class tells TimelineItemHelper.fromJson which concrete
                    // TimelineItem type to build.
                    itemClass = itemBox.getClassInfo();
                    list.add(TimelineItemHelper.fromJson(itemBox.getBoxedItem(), itemClass));
                }
            }
        }
        return list;
    }

    /**
     * Returns null when a name is empty, or when the directory or the file is missing; a file that
     * exists but is unreadable still reaches readList.
     */
    public static List<TimelineItem> getTimelineItems(String fileName, String dir) {
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            Context context = ResourceHelper.getContext();
            File parentDir = new File(context.getFilesDir(), dir);
            if (parentDir.exists() && parentDir.isDirectory()) {
                File file = new File(parentDir, fileName);
                if (file.exists() && file.isFile()) {
                    return getTimelineItems(file.getAbsolutePath());
                }
            }
        }
        return null;
    }

    private static boolean isClassInBlackList(Class<? extends TimelineItem> clazz) {
        for (Class<? extends TimelineItem> aBlackListOfClass : sBlackListOfClass) {
            if (aBlackListOfClass.equals(clazz)) return true;
        }
        return false;
    }

    /**
     * Returns false for a null list. Items before the first ending item are kept, minus
     * blacklisted ones. Example: [A, TimelineLoadingItem, B, ending, C] saves [A, B]; the ending
     * item and everything after it are dropped.
     */
    private static boolean saveTimelineItems(List<? extends TimelineItem> items, String filePath) {
        boolean result = false;
        if (items != null) {
            List<TimelineItemBox> itemBoxList = new ArrayList<TimelineItemBox>(items.size());
            TimelineItem item;
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                // Blacklisted items are skipped before the ending check, so they never stop the
                // loop.
                if (!isClassInBlackList(item.getClass())) {
                    if (!TimelineItemHelper.isEndingItem(item)) {
                        itemBoxList.add(TimelineItemBox.boxItem(item.getClass(), TimelineItemHelper.toJson(item)));
                    } else {
                        break;
                    }
                }
            }
            // An empty box list is still saved, which replaces any earlier file with an empty
            // list.
            result = ObjectFileStore.saveObject(itemBoxList, filePath);
            if (!result) {
                Logger.logWarning("save timeline items fail");
            }
        }
        return result;
    }

    /**
     * Returns false when a name is empty or items is null, without touching the file system.
     * Otherwise the result comes from the private overload.
     */
    public static boolean saveTimelineItems(List<TimelineItem> items, String fileName, String dir) {
        boolean result = false;
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            if (items != null) {
                Context context = ResourceHelper.getContext();
                File parentDir = new File(context.getFilesDir(), dir);
                if (!parentDir.exists()) {
                    // mkdir creates only the last path level, so dir is expected to be a single
                    // folder name.
                    parentDir.mkdir();
                }
                File file = new File(parentDir, fileName);
                result = saveTimelineItems(items, file.getAbsolutePath());
            }
        }
        return result;
    }
}
