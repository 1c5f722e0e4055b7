/*
 * Timer tick for an AnimatingItemView: while the elapsed time since start is under its duration,
 * advances the dots and reposts itself every 250 ms. After that it stops animating and fires the
 * end callback.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

class AnimatingRunnable implements Runnable {

    final AnimatingItemView owner;

    AnimatingRunnable(AnimatingItemView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long currentTime = System.nanoTime();
        // Nanoseconds divided by 1e9 give seconds. For duration 1.0, ticks near 250, 500 and 750
        // ms update the dots, and the tick near 1000 ms ends the animation.
        boolean running = (currentTime - owner.startTime) / 1e9f < owner.duration;
        if (running) {
            owner.updateDots();
            owner.postDelayed(this, 250);
        } else {
            owner.animating = false;
            if (owner.endCallback != null) {
                owner.endCallback.onEnd();
            }
        }
    }
}
