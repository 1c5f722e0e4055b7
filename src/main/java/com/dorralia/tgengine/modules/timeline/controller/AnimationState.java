/*
 * Bundles the count-down's duration in seconds, as AnimatingPresenter passes it, with the text,
 * background, size, colour and end callback the view needs. The fields are final and set only
 * through the package-private constructor.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;
import com.dorralia.tgengine.modules.timeline.view.item.AnimationEndCallback;

/**
 * The count-down of an animated line: how long it runs and whom it tells at its end
 */
public class AnimationState {

    private final float duration;
    private final String text;
    private final Drawable background;
    private final int textSize;
    private final int textColor;
    private final AnimationEndCallback endCallback;

    /**
     * The order is duration, text, background, size, colour, callback, unlike the text, size,
     * colour, background order of AnimatingItemData; size and colour are both ints, so a swap
     * compiles unnoticed.
     */
    AnimationState(float duration, String text, Drawable background, int textSize, int textColor, AnimationEndCallback endCallback) {
        this.duration = duration;
        this.text = text;
        this.background = background;
        this.textSize = textSize;
        this.textColor = textColor;
        this.endCallback = endCallback;
    }

    public float getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public AnimationEndCallback getEndCallback() {
        return endCallback;
    }
}
