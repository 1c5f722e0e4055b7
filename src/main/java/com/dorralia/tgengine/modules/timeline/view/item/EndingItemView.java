/*
 * Shows the timeline's ending item as a vertical header and content pair, each with its own text,
 * size in sp, color and background from an EndingItemData. reset blanks the texts and backgrounds
 * so the view can be reused. onMeasure sets the row height to the stacked height of the two texts
 * plus a bottom gap, with a fixed minimum.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.controller.EndingItemData;
import com.dorralia.tgengine.util.DensityUtil;

public class EndingItemView extends BaseItemView {

    private TextView headerView;
    private TextView contentView;
    private View backgroundView;

    public EndingItemView(Context context) {
        super(context);
    }

    /**
     * Only texts and backgrounds are cleared; sizes and colors stay until the next bindModel.
     */
    public void reset() {
        applyBackground(headerView, null);
        applyBackground(backgroundView, null);
        headerView.setText("");
        contentView.setText("");
    }

    /**
     * The 5dp bottom padding matches the 5dp gap added in onMeasure.
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, DensityUtil.dipToPx(context, 5));
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_ending, this, true);
        backgroundView = findViewById(R.id.v_background);
        headerView = (TextView) findViewById(R.id.tv_header);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * A null model leaves whatever was shown before, so callers should reset first when reusing
     * the view.
     */
    public void bindModel(EndingItemData model) {
        if (model == null) {
            return;
        }
        headerView.setText(model.getHeader());
        contentView.setText(model.getContent());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getHeaderTextSize());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getContentTextSize());
        headerView.setTextColor(model.getHeaderTextColor());
        contentView.setTextColor(model.getContentTextColor());
        applyBackground(headerView, model.getHeaderBackground());
        applyBackground(contentView, model.getContentBackground());
    }

    /**
     * Both texts are measured at full width with unbounded height. Row height is header + content
     * + 5dp, with a floor of 46dp + 5dp. Example at density 1: a 20px header and 30px content give
     * 55px; shorter texts are raised to 51px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggesstedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childMeasuredWidth = MeasureSpec.makeMeasureSpec(suggesstedWidth, MeasureSpec.EXACTLY);
        int childMeasuredHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(childMeasuredWidth, childMeasuredHeight);
        contentView.measure(childMeasuredWidth, childMeasuredHeight);

        Context context = getContext();
        int baseHeight = DensityUtil.dipToPx(context, 46);
        int paddingExpected = DensityUtil.dipToPx(context, 5);
        int minimumHeight = baseHeight + paddingExpected;
        int headerViewHeight = headerView.getMeasuredHeight();
        int contentViewHeight = contentView.getMeasuredHeight();
        int realHeight = headerViewHeight + contentViewHeight;
        int measuredHeight = paddingExpected + realHeight;
        if (measuredHeight <= minimumHeight) {
            measuredHeight = minimumHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
