/*
 * Receiver for dialog display requests plus no-interpretation and scene-finished notifications.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import java.util.List;

public interface DialogListener {
    /**
     * The advance action lets the listener move navigation forward.
     */
    public void showDialog(String content,
                           List<String> actionTitles,
                           float duration,
                           NavigatorAction advance);

    public void onNoInterpretation();

    public void onSceneFinished();
}
