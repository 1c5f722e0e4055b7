/*
 * Wraps one TimelineAnimatingItem together with the AnimatingListener that hears when its
 * count-down ends. getData and getState read the skin at each call, so a changed skin shows at the
 * next bind.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import com.dorralia.tgengine.image.SkinManager;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;

/**
 * Supplies an animated line in the animate skin and its count-down, which runs until it has once completed
 */
public class AnimatingPresenter {

    private final TimelineAnimatingItem item;
    private final AnimatingListener listener;

    AnimatingPresenter(TimelineAnimatingItem item, AnimatingListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public AnimatingItemData getData() {
        SkinManager skin = SkinManager.getInstance();
        return new AnimatingItemData(item.getContent(), skin.getAnimateTextSize(), skin.getAnimateTextColor(),
                skin.getAnimateDrawable());
    }

    /**
     * For example, shouldPlayAnimation true and completed false give true; once AnimatingListener
     * sets completed, the result is false.
     */
    public boolean isAnimating() {
        return item.isShouldPlayAnimation() && !item.isAnimationCompleted();
    }

    /**
     * The duration is the item's value in seconds, and the listener is passed along as the end
     * callback.
     */
    public AnimationState getState() {
        SkinManager skin = SkinManager.getInstance();
        return new AnimationState(item.getAnimationDurationInSec(), item.getContent(), skin.getAnimateDrawable(),
                skin.getAnimateTextSize(), skin.getAnimateTextColor(), listener);
    }
}
