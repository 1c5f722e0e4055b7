/*
 * Menu item handler that submits feedback on the feedback screen.
 */
package com.dorralia.tdgame.activity;

import android.view.MenuItem;

class FeedbackMenuListener implements MenuItem.OnMenuItemClickListener {
    final FeedbackActivity activity;

    FeedbackMenuListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.submitFeedback();
        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false;
    }
}
