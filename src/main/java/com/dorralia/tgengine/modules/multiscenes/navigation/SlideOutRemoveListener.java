package com.dorralia.tgengine.modules.multiscenes.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorralia.tgengine.modules.multiscenes.view.FixedSizeImageView;

class SlideOutRemoveListener extends AnimatorListenerAdapter {
    final FixedSizeImageView view;
    final RoleAvatarLayout layout;

    SlideOutRemoveListener(RoleAvatarLayout layout, FixedSizeImageView imageView) {
        this.layout = layout;
        view = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.container.removeView(view);
        layout.container.requestLayout();
    }
}
