/*
 * Shows one timeline title as a vertical item whose text sits over a separate background view, and
 * keeps the item at least a fixed minimum height. Setup inflates the title layout into this view
 * and looks up both child views, so the setters and onMeasure rely on that setup having run first.
 * setTitleAndBackground fills both views, and clearTitle blanks them so the item can be shown
 * empty.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.util.DensityUtil;

public class TimelineTitleItemView extends BaseItemView {
    private View backgroundView;
    private TextView titleView;

    public TimelineTitleItemView(Context context) {
        super(context);
    }

    private void setVBackgroundDrawable(Drawable drawable) {
        applyBackground(backgroundView, drawable);
    }

    public void clearTitle() {
        titleView.setText("");
        setVBackgroundDrawable(null);
    }

    @Override
    protected void init(Context context, AttributeSet attributeSet) {
        // The 37dp bottom padding is also added to the title height in onMeasure, so the two
        // values have to change together.
        setPadding(0, 0, 0, DensityUtil.dipToPx(context, 37));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_title_item, this, true);
        this.backgroundView = findViewById(R.id.v_background);
        this.titleView = (TextView) findViewById(R.id.tv_title);
    }

    public void setTitleAndBackground(String title, Drawable drawable) {
        this.titleView.setText(title);
        setVBackgroundDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The title is measured at the item's full width with no height limit, so its measured
        // height is its full wrapped height. Example: the floor is 85dp + 37dp = 122dp; a 100dp
        // title gives 137dp, which wins, while a 40dp title gives 77dp, so 122dp is used.
        int childMeasuredWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        int childMeasuredHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.titleView.measure(childMeasuredWidth, childMeasuredHeight);
        Context context = getContext();
        // The item is at least this tall, or as tall as the measured title and the bottom padding
        int minHeight = DensityUtil.dipToPx(context, 85) + DensityUtil.dipToPx(context, 37);
        int measuredHeight = this.titleView.getMeasuredHeight() + DensityUtil.dipToPx(context, 37);
        if (measuredHeight > minHeight) {
            minHeight = measuredHeight;
        }
        // The chosen height is passed on as EXACTLY, so the layout gets this height whatever the
        // parent's height spec asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
    }
}
