/*
 * Models a timeline item that animates for a set number of seconds and is tied to a scenario and
 * to the scene it belongs to. The get factory turns literal backslash-n sequences into newlines
 * and builds an Animating-style item with playback requested. Subclasses use the protected
 * constructor to choose another style, and that path leaves should-play off. Each new item starts
 * not completed, and callers flip the completed and should-play flags as playback goes on.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.ScenarioModel;

public class TimelineAnimatingItem extends TimelineItem {

    public static final float ANIMATION_MAX_DURATION_IN_SEC = 10.0f;

    private float mAnimationDurationInSec;

    private boolean mAnimationCompleted;
    private boolean mShouldPlayAnimation;

    private ScenarioModel mScenario;
    private String mBelongToSceneID;

    protected TimelineAnimatingItem(
            TimelineItemStyle style,
            ScenarioModel scenario,
            String belongToSceneID,
            String content,
            float animationDurationInSec) {
        super(style);

        this.mScenario = scenario;
        this.mBelongToSceneID = belongToSceneID;
        this.mAnimationDurationInSec = animationDurationInSec;

        this.setContent(content);

        this.setAnimationCompleted(false);
    }

    private TimelineAnimatingItem(ScenarioModel scenario, String belongToSceneId, String content, int duration) {
        this(TimelineItemStyle.Animating, scenario, belongToSceneId, content, duration);
        this.mShouldPlayAnimation = true;
    }

    public static TimelineAnimatingItem get(ScenarioModel scenario, String belongToSceneId, String content, int duration) {
        // Example: the text a\nb, with a real backslash followed by n, becomes a, a line break,
        // then b. Null or empty content skips replace and passes through unchanged, so replace is
        // never called on null.
        String _content = TextUtils.isEmpty(content) ? content : content.replace("\\n", "\n");
        return new TimelineAnimatingItem(scenario, belongToSceneId, _content, duration);
    }

    public float getAnimationDurationInSec() {
        return mAnimationDurationInSec;
    }

    public String getBelongToSceneID() {
        return mBelongToSceneID;
    }

    public String getNextSceneID() {
        // Returns an empty string, not null, when no scenario is attached.
        return mScenario != null ? mScenario.getNextSceneID() : "";
    }

    public ScenarioModel getScenario() {
        return mScenario;
    }

    public boolean isAnimationCompleted() {
        return mAnimationCompleted;
    }

    public boolean isShouldPlayAnimation() {
        return mShouldPlayAnimation;
    }

    public void setAnimationCompleted(boolean completed) {
        mAnimationCompleted = completed;
    }

    public void setShouldPlayAnimation(boolean shouldPlayAnimation) {
        mShouldPlayAnimation = shouldPlayAnimation;
    }
}
