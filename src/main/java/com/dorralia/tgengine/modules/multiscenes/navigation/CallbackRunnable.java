package com.dorralia.tgengine.modules.multiscenes.navigation;

class CallbackRunnable implements Runnable {
    final CompletionCallback callback;
    final RoleAvatarLayout layout;

    CallbackRunnable(RoleAvatarLayout layout, CompletionCallback callback2) {
        this.layout = layout;
        callback = callback2;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
