/*
 * Image view whose measured size is chosen by the caller, not by its parent's limits or its image.
 */
package com.dorralia.tgengine.modules.multiscenes.view;

import android.content.Context;
import android.widget.ImageView;

public class FixedSizeImageView extends ImageView {
    private int sizeX;
    private int sizeY;

    public FixedSizeImageView(Context context) {
        super(context);
    }

    public void setSize(int x, int y) {
        this.sizeX = x;
        this.sizeY = y;
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    /**
     * Swaps the parent's specs for EXACTLY specs of sizeX by sizeY; before setSize both are 0, so
     * it measures 0 by 0, and a new size applies only on the next measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(sizeX, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(sizeY, MeasureSpec.EXACTLY));
    }
}
