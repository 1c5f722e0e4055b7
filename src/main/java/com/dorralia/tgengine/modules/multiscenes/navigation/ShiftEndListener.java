/*
 * End listener for a portrait that RoleAvatarLayout moves to a new slot: when the move ends, it
 * sets the view's X to index times the float slot width, e.g. 2 × 333.0 = 666.0, then requests a
 * layout of the container.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorralia.tgengine.modules.multiscenes.view.FixedSizeImageView;

class ShiftEndListener extends AnimatorListenerAdapter {
    final int index;
    final RoleAvatarLayout layout;
    final float spacing;
    final FixedSizeImageView view;

    ShiftEndListener(RoleAvatarLayout layout, FixedSizeImageView imageView, int i, float roleWidth) {
        this.layout = layout;
        view = imageView;
        index = i;
        spacing = roleWidth;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setX(index * spacing);
        layout.container.requestLayout();
    }
}
