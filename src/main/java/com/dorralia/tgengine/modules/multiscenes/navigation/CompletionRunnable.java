package com.dorralia.tgengine.modules.multiscenes.navigation;

class CompletionRunnable implements Runnable {
    final CompletionCallback callback;
    final RoleAvatarLayout layout;

    CompletionRunnable(RoleAvatarLayout layout, CompletionCallback callback) {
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
