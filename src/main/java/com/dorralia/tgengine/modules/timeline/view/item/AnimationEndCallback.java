/*
 * Callback with a single method, onEnd, called to report that something has ended.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

public interface AnimationEndCallback {

    void onEnd();
}
