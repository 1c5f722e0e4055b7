/*
 * Base for navigator actions: subclasses implement advance, while the constructor keeps one
 * navigator strongly and a second only weakly.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import java.lang.ref.WeakReference;

public abstract class NavigatorAction {
    final SceneNavigator navigator;
    private WeakReference<SceneNavigator> navigatorRef;

    public NavigatorAction(SceneNavigator navigator, SceneNavigator navigatorRef) {
        this.navigator = navigator;
        this.navigatorRef = new WeakReference<SceneNavigator>(navigatorRef);
    }

    /**
     * Returns null once the weakly held navigator has been garbage collected.
     */
    public SceneNavigator getNavigator() {
        return navigatorRef == null ? null : navigatorRef.get();
    }

    public abstract void advance();
}
