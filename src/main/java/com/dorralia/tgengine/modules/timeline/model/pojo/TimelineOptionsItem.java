/*
 * Models a set of answer options and the index of the one picked, with -1 meaning nothing is
 * picked yet. Option titles are built lazily from each answer's content, with literal backslash-n
 * turned into newlines, and then cached.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;

import java.util.ArrayList;
import java.util.List;

public class TimelineOptionsItem extends TimelineItem {

    public static final int SELECTED_OPTION_INDEX_UNSELECT = -1;

    private List<AnswerModel> mAllOptions;
    private int mSelectedOptionIndex;

    private List<String> mCachedAllOptionTitles;

    private TimelineOptionsItem(List<AnswerModel> all, int selected) {
        super(TimelineItemStyle.Options);

        this.mAllOptions = all;
        this.mSelectedOptionIndex = selected;
    }

    public static TimelineOptionsItem get(List<AnswerModel> all, int selected) {
        return new TimelineOptionsItem(all, selected);
    }

    public List<String> getAllOptionTitles() {
        // Rebuilds the cache when it is missing or when its size no longer matches the option
        // count, for example 3 cached titles against 4 answers. A change to an answer's content
        // that keeps the count the same leaves the old titles in place.
        if (this.mCachedAllOptionTitles == null || this.mCachedAllOptionTitles.size() != this.getOptionSize()) {
            this.mCachedAllOptionTitles = new ArrayList<>(this.getOptionSize());

            for (int i=0; i<this.getOptionSize(); i++) {
                AnswerModel answer = this.mAllOptions.get(i);
                String option = answer.getContent().replace("\\n", "\n");
                this.mCachedAllOptionTitles.add(option);
            }
        }

        return this.mCachedAllOptionTitles;
    }

    public List<AnswerModel> getAllOptions() {
        return this.mAllOptions;
    }

    public int getOptionSize() {
        // A null list counts as zero options, so the title list built from it is empty.
        return mAllOptions != null ? mAllOptions.size() : 0;
    }

    public int getSelectedOptionIndex() {
        return this.mSelectedOptionIndex;
    }

    public void setSelectedOptionIndex(int index) {
        this.mSelectedOptionIndex = index;
    }
}
