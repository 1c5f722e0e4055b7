/*
 * Carries one typed answer row from InputPresenter to its view: the tip shown with the field, and
 * the field's text, whether it can be edited, and its skin. All of these are fixed when the row is
 * built.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

/**
 * A typed answer row as its view shows it
 */
public class InputItemData {

    private final String tips;
    private final int tipsTextColor;
    private final int tipsTextSize;
    /**
     * InputPresenter passes the negation of the item's userDidInput flag, so the field locks once
     * an answer has been taken.
     */
    private final boolean inputEnabled;
    private final String inputText;
    private final int inputTextSize;
    private final int inputTextColor;
    private final Drawable inputBackground;

    /**
     * Only classes in this package can build it. The tip's color comes before its size, but the
     * input's size comes before its color. All four are ints, so swapping them still compiles.
     */
    InputItemData(String tips, int tipsTextColor, int tipsTextSize, boolean inputEnabled, String inputText, int inputTextSize, int inputTextColor, Drawable inputBackground) {
        this.tips = tips;
        this.tipsTextColor = tipsTextColor;
        this.tipsTextSize = tipsTextSize;
        this.inputEnabled = inputEnabled;
        this.inputText = inputText;
        this.inputTextSize = inputTextSize;
        this.inputTextColor = inputTextColor;
        this.inputBackground = inputBackground;
    }

    public String getTips() {
        return tips;
    }

    public int getTipsTextColor() {
        return tipsTextColor;
    }

    public int getTipsTextSize() {
        return tipsTextSize;
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    public String getInputText() {
        return inputText;
    }

    public int getInputTextSize() {
        return inputTextSize;
    }

    public int getInputTextColor() {
        return inputTextColor;
    }

    public Drawable getInputBackground() {
        return inputBackground;
    }
}
