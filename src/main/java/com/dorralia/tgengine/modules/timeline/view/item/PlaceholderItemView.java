/*
 * Empty item view that inflates nothing and always measures to zero height, leaving the width to
 * the superclass. It fills a slot in the timeline without showing anything.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;

public class PlaceholderItemView extends BaseItemView {

    public PlaceholderItemView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
