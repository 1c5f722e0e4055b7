/*
 * Deferred last step when RoleAvatarLayout drops all its roles: it empties the layout's roles and
 * portraits lists in place, then calls the callback if one is set.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

class ClearAndNotifyRunnable implements Runnable {
    final CompletionCallback callback;
    final RoleAvatarLayout layout;

    ClearAndNotifyRunnable(RoleAvatarLayout layout, CompletionCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An empty roles list sends the next updateRoles call down its first branch.
        layout.roles.clear();
        layout.portraits.clear();
        if (callback != null) {
            callback.onComplete();
        }
    }
}
