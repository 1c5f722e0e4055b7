/*
 * When run, calls the owning loading view's current finish callback, if one is set.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

class LoadingRunnable implements Runnable {

    final LoadingItemView owner;

    LoadingRunnable(LoadingItemView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.finishCallback != null) {
            owner.finishCallback.onFinish();
        }
    }
}
