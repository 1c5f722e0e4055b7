/*
 * Routes taps on the three option texts to the matching SceneNavigator call: first answer, second
 * answer or advance. Taps are ignored while the activity's options container is disabled.
 */
package com.dorralia.tgengine.modules.multiscenes.activity;

import android.view.View;

import com.dorralia.tgengine.R;

class OptionClickListener implements View.OnClickListener {
    final MultiSceneActivity activity;

    OptionClickListener(MultiSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.optionsContainer.isEnabled()) {
            return; // the roles are still moving in
        }
        // A view with any other id does nothing.
        if (v.getId() == R.id.tv_firstOption) {
            activity.presenter.selectFirstAnswer();
        } else if (v.getId() == R.id.tv_secondOption) {
            activity.presenter.selectSecondAnswer();
        } else if (v.getId() == R.id.tv_nextOption) {
            activity.presenter.advance();
        }
    }
}
