/*
 * Runnable that RoleAvatarLayout schedules through DelayedRunner after a role update; when run, it
 * calls the completion callback unless that is null.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

class CallbackRunnable implements Runnable {
    final CompletionCallback callback;
    final RoleAvatarLayout layout;

    CallbackRunnable(RoleAvatarLayout layout, CompletionCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
