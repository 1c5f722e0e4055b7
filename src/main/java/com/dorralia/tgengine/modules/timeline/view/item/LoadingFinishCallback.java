/*
 * Called through onFinish when LoadingRunnable runs for a loading item.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

public interface LoadingFinishCallback {

    void onFinish();

}
