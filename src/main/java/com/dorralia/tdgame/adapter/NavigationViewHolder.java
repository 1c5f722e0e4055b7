/*
 * Caches the title and icon views of one navigation row so NavigationAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.dorralia.tdgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NavigationViewHolder {
    final NavigationAdapter owner;
    TextView title;
    ImageView icon;

    NavigationViewHolder(NavigationAdapter adapter) {
        owner = adapter;
    }
}
