package com.dorralia.tgengine.modules.multiscenes.navigation;

class CompletionRunnable implements Runnable {
    final CompletionCallback callback;
    final RoleAvatarLayout layout;

    CompletionRunnable(RoleAvatarLayout layout, CompletionCallback callback2) {
        this.layout = layout;
        this.callback = callback2;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
