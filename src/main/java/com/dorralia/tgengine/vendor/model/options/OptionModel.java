/*
 * Holds one option's title, which stays null until setTitle is called.
 */
package com.dorralia.tgengine.vendor.model.options;

public class OptionModel {
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
