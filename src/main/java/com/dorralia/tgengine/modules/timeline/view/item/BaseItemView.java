package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of the timeline: builds its children in {@link #init} as it is made
 */
public abstract class BaseItemView extends LinearLayout {

    public BaseItemView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected abstract void init(Context context, AttributeSet attrs);

    protected void applyBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
