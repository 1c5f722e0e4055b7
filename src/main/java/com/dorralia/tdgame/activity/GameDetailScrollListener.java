/*
 * Hides the detail screen's top and bottom bars once the scroll view passes a point set at
 * construction. It shows them again above that point.
 */
package com.dorralia.tdgame.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class GameDetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final GameDetailActivity detailActivity;
    final int scrollThreshold;

    GameDetailScrollListener(GameDetailActivity activity, int threshold) {
        detailActivity = activity;
        scrollThreshold = threshold;
    }

    @Override
    public void onScrollChanged() {
        final int threshold = 44;
        // The bars hide when scrollY exceeds the threshold minus 44. With a threshold of 300 they
        // disappear from 257 onward and reappear at 256 or less.
        if (detailActivity.scrollView.getScrollY() > scrollThreshold - threshold) {
            detailActivity.topBar.setVisibility(View.GONE);
            detailActivity.bottomBar.setVisibility(View.GONE);
        } else {
            detailActivity.topBar.setVisibility(View.VISIBLE);
            detailActivity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
