/*
 * Shows a timeline loading item whose text is wrapped in cycling dots while an animation runs.
 * bindModel sets the static look. bindState loads an AnimationState with text, style, duration in
 * seconds and an end callback. start then schedules an AnimatingRunnable every 250 ms. The
 * runnable reads and writes startTime, duration, animating and endCallback on this view, so those
 * fields are package-visible. onMeasure sizes the row from the text height, with a fixed minimum.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.controller.AnimatingItemData;
import com.dorralia.tgengine.modules.timeline.controller.AnimationState;
import com.dorralia.tgengine.util.DensityUtil;

public class AnimatingItemView extends BaseItemView {

    private View backgroundView;
    private TextView loadingTextView;
    private String text;

    /**
     * Called once by AnimatingRunnable when the duration has elapsed.
     */
    AnimationEndCallback endCallback;

    /**
     * System.nanoTime value taken in start; compared against duration, which is in seconds.
     */
    long startTime;
    float duration;
    /**
     * Must be true before start, or start does nothing.
     */
    boolean animating = false;
    private final AnimatingRunnable animatingRunnable = new AnimatingRunnable(this);

    public AnimatingItemView(Context context) {
        super(context);
    }

    /**
     * Advances one step through the cycle text → ". text ." → ".. text .." → "... text ..." →
     * text. The step is found from the current trimmed label, and the text field is rebuilt
     * between the dots.
     */
    final void updateDots() {
        String content = loadingTextView.getText().toString().trim();
        if (content.startsWith("... ") && content.endsWith(" ...")) {
            loadingTextView.setText(text);
        } else if (content.startsWith(".. ") && content.endsWith(" ..")) {
            loadingTextView.setText(String.format("... %s ...", text));
        } else if (content.startsWith(". ") && content.endsWith(" .")) {
            loadingTextView.setText(String.format(".. %s ..", text));
        } else {
            loadingTextView.setText(String.format(". %s .", text));
        }
    }

    /**
     * Clears visuals and callback and cancels any queued tick. A reused view then stops animating
     * and will not fire an older end callback.
     */
    public void reset() {
        applyBackground(backgroundView, null);
        loadingTextView.setText("");
        this.text = "";
        endCallback = null;
        animating = false;
        removeCallbacks(animatingRunnable);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        setPadding(0, 0, 0, DensityUtil.dipToPx(context, 5));
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_animating_item, this, true);
        backgroundView = findViewById(R.id.v_background);
        loadingTextView = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * Sets the label to the bare text; the text size is read as sp.
     */
    public void bindModel(AnimatingItemData model) {
        text = model.getText();
        loadingTextView.setText(text);
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
        loadingTextView.setTextColor(model.getTextColor());
        applyBackground(loadingTextView, model.getBackground());
    }

    /**
     * A null state leaves all fields unchanged. The text stored here is what updateDots wraps with
     * dots.
     */
    public void bindState(boolean animating, AnimationState animationState) {
        if (animationState != null) {
            this.animating = animating;
            this.duration = animationState.getDuration();
            this.text = animationState.getText();
            applyBackground(loadingTextView, animationState.getBackground());
            loadingTextView.setText(text);
            loadingTextView.setTextSize(animationState.getTextSize());
            loadingTextView.setTextColor(animationState.getTextColor());
            this.endCallback = animationState.getEndCallback();
        }
    }

    /**
     * Removing the pending runnable before posting keeps one tick chain per view. Restarting
     * resets the clock rather than adding a second chain.
     */
    public void start() {
        if (animating) {
            startTime = System.nanoTime();
            removeCallbacks(animatingRunnable);
            postDelayed(animatingRunnable, 250);
        }
    }

    /**
     * The label is measured at full width with unbounded height. Row height is (5dp + 8dp + text
     * height) * 2 + 5dp, with a floor of 49dp. Example at density 1: text 20px gives (5+8+20)*2+5
     * = 71px; empty text gives 31px, which becomes 49px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggesstedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childMeasuredWidth = MeasureSpec.makeMeasureSpec(suggesstedWidth, MeasureSpec.EXACTLY);
        int childMeasuredHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        loadingTextView.measure(childMeasuredWidth, childMeasuredHeight);

        Context context = getContext();
        int baseHeight = DensityUtil.dipToPx(context, 44);
        int paddingExpected = DensityUtil.dipToPx(context, 5);
        int minimumHeight = baseHeight + paddingExpected;
        int toppadding = DensityUtil.dipToPx(context, 8);
        int tipsHeight = loadingTextView.getMeasuredHeight();
        int paddingActual = DensityUtil.dipToPx(context, 5);
        int measuredHeight = (paddingActual + toppadding + tipsHeight) * 2 + paddingExpected;
        if (measuredHeight <= minimumHeight) {
            measuredHeight = minimumHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
