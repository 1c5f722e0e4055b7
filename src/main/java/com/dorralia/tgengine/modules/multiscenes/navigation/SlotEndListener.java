/*
 * End listener for portraits sliding in when RoleAvatarLayout goes from no roles to some: after
 * the animation, it sets X to index times the integer slot width, e.g. 2 × 300 = 600, and requests
 * a container layout.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorralia.tgengine.modules.multiscenes.view.FixedSizeImageView;

class SlotEndListener extends AnimatorListenerAdapter {
    final FixedSizeImageView view;
    final int index;
    final int spacing;
    final RoleAvatarLayout layout;

    SlotEndListener(RoleAvatarLayout layout, FixedSizeImageView imageView, int i, int roleWidth) {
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
