/*
 * Builds a single text bubble row. init inflates a background view and a text view and adds 5 dp
 * of bottom padding. bindModel applies the content, colour, size in sp and background from a
 * TextItemData, and reset blanks the text and background so the view can be reused. onMeasure
 * measures the background at full width with free height and sets the row height to that plus 5
 * dp, but never below 39 dp plus 5 dp.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.controller.TextItemData;
import com.dorralia.tgengine.util.DensityUtil;

public class TextItemView extends BaseItemView {

    private TextView contentView;
    private View backgroundView;

    public TextItemView(Context context) {
        super(context);
    }

    /**
     * Text colour and size stay as last bound; the next bindModel sets them again.
     */
    public void reset() {
        contentView.setText("");
        applyBackground(backgroundView, null);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        setPadding(0, 0, 0, DensityUtil.dipToPx(context, 5));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_text_item, this, true);
        backgroundView = findViewById(R.id.v_background);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public void bindModel(TextItemData model) {
        // A null model leaves whatever was shown before.
        if (model == null) {
            return;
        }
        contentView.setText(model.getContent());
        contentView.setTextColor(model.getTextColor());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
        applyBackground(backgroundView, model.getBackground());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggesstedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Full available width as an exact spec, with unspecified height so the background grows
        // with its text.
        int childMeasuredWidth = MeasureSpec.makeMeasureSpec(suggesstedWidth, MeasureSpec.EXACTLY);
        int childMeasuredHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        backgroundView.measure(childMeasuredWidth, childMeasuredHeight);

        Context context = getContext();
        int baseHeight = DensityUtil.dipToPx(context, 39);
        // Matches the bottom padding set in init, so the background plus that padding fits in the
        // row.
        int paddingExpected = DensityUtil.dipToPx(context, 5);
        int minimumHeight = baseHeight + paddingExpected;
        int measuredHeight = backgroundView.getMeasuredHeight() + paddingExpected;
        // For example, if 39 dp is 78 px and 5 dp is 10 px, a 50 px background gives 60 px, which
        // is raised to 88 px, while a 120 px background gives 130 px.
        if (measuredHeight <= minimumHeight) {
            measuredHeight = minimumHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
