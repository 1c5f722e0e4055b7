/*
 * Shows a fixed-height loading row with a progress bar and reports completion once it has been
 * started. bindModel copies the delay and finish callback from a LoadingItemData, and start hands
 * a LoadingRunnable to DelayedRunner with that delay. The runnable reads finishCallback from this
 * view when it runs, so binding a new model before then changes which callback fires.
 */
package com.dorralia.tgengine.modules.timeline.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.modules.timeline.controller.LoadingItemData;
import com.dorralia.tgengine.util.DelayedRunner;
import com.dorralia.tgengine.util.DensityUtil;

public class LoadingItemView extends BaseItemView {

    private ProgressBar progressBar;
    private float delay;
    /**
     * Package-private so LoadingRunnable can read it when it runs.
     */
    LoadingFinishCallback finishCallback;

    public LoadingItemView(Context context) {
        super(context);
    }

    public void reset() {
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_loading_item, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void bindModel(LoadingItemData model) {
        // A null model leaves the previous delay and callback in place.
        if (model != null) {
            delay = model.getDelay();
            finishCallback = model.getFinishCallback();
        }
    }

    /**
     * Call after bindModel; if no model was ever bound, the delay is still its default of 0.
     */
    public void start() {
        DelayedRunner.runDelayed(new LoadingRunnable(this), delay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 44 dp whatever the parent offers, and passes the width spec
        // through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtil.dipToPx(getContext(), 44), MeasureSpec.EXACTLY));
    }
}
