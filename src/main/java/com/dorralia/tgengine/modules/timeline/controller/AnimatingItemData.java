/*
 * Immutable: all four fields are final and set by the package-private constructor, so only the
 * controller package builds instances. The constructor takes size before colour.
 * AnimatingPresenter fills it from the item's content and the animate skin.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

/**
 * An animated or sleeping line as its view shows it
 */
public class AnimatingItemData {

    private final String text;
    private final int textSize;
    private final int textColor;
    private final Drawable background;

    AnimatingItemData(String text, int textSize, int textColor, Drawable background) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.background = background;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getBackground() {
        return background;
    }
}
