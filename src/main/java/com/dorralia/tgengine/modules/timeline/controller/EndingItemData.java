/*
 * Carries the header and the body of the ending banner, each with its own text size, colour and
 * background drawable. All eight fields are final and set once by the package-private constructor,
 * so instances are built only within the controller package and never change.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

/**
 * The ending banner as its view shows it
 */
public class EndingItemData {

    private final String header;
    private final String content;
    private final int headerTextSize;
    private final int contentTextSize;
    private final int headerTextColor;
    private final int contentTextColor;
    private final Drawable headerBackground;
    private final Drawable contentBackground;

    /**
     * Arguments are grouped by attribute, not by part: both texts, both sizes, both colours, then
     * both backgrounds, each pair header first. The four int arguments share a type, so a swapped
     * pair compiles and shows only as wrong sizes or colours on screen.
     */
    EndingItemData(String header, String content, int headerTextSize, int contentTextSize, int headerTextColor, int contentTextColor, Drawable headerBackground, Drawable contentBackground) {
        this.header = header;
        this.content = content;
        this.headerTextSize = headerTextSize;
        this.contentTextSize = contentTextSize;
        this.headerTextColor = headerTextColor;
        this.contentTextColor = contentTextColor;
        this.headerBackground = headerBackground;
        this.contentBackground = contentBackground;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public int getHeaderTextSize() {
        return headerTextSize;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public int getHeaderTextColor() {
        return headerTextColor;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public Drawable getHeaderBackground() {
        return headerBackground;
    }

    public Drawable getContentBackground() {
        return contentBackground;
    }
}
