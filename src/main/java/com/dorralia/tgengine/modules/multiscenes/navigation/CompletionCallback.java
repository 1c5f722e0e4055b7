/*
 * Single-method callback that signals, with no arguments, that an operation completed.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

public interface CompletionCallback {
    void onComplete();
}
