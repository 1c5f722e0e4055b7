/*
 * Holds one plain timeline line's text, together with the color, size and background it is drawn
 * with. All four are fixed once built.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

/**
 * A plain line of the timeline as its view shows it
 */
public class TextItemData {

    private final String content;
    private final int textColor;
    private final int textSize;
    private final Drawable background;

    /**
     * Color comes before size, and both are ints, so swapping them compiles.
     */
    TextItemData(String content, int textColor, int textSize, Drawable background) {
        this.content = content;
        this.textColor = textColor;
        this.textSize = textSize;
        this.background = background;
    }

    public String getContent() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public Drawable getBackground() {
        return background;
    }
}
