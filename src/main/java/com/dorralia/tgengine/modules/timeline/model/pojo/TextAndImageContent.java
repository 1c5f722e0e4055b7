/*
 * Declares a getter and setter pair for an item's string content.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

public interface TextAndImageContent {

    String getContent();

    void setContent(String str);
}
