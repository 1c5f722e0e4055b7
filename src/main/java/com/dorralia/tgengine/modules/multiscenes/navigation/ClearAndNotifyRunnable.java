package com.dorralia.tgengine.modules.multiscenes.navigation;

class ClearAndNotifyRunnable implements Runnable {
    final CompletionCallback callback;
    final RoleAvatarLayout layout;

    ClearAndNotifyRunnable(RoleAvatarLayout layout, CompletionCallback callback2) {
        this.layout = layout;
        callback = callback2;
    }

    @Override
    public void run() {
        layout.roles.clear();
        layout.portraits.clear();
        if (callback != null) {
            callback.onComplete();
        }
    }
}
