/*
 * Moves a view horizontally as an animation runs, setting its x to each animated integer and
 * requesting a group relayout.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RoleAvatarLayout layout;
    final ViewGroup group;
    final View view;

    PositionUpdateListener(RoleAvatarLayout layout, View view, ViewGroup viewGroup) {
        this.layout = layout;
        this.view = view;
        this.group = viewGroup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values must be Integers, as from ValueAnimator.ofInt; any other type throws
        // ClassCastException.
        int newX = (Integer) valueAnimator.getAnimatedValue();
        view.setX(newX);
        group.requestLayout();
    }
}
