/*
 * Builds the pages of a banner carousel: each page is an ImageView stretched to fill its bounds,
 * and the image it shows is loaded from a string address using the detail activity's imageOptions.
 */
package com.dorralia.tdgame.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private ImageView imageView;
    final GameDetailActivity detailActivity;

    BannerImageHolder(GameDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Loads into the view made by the last createView call, so createView must run before
        // UpdateUI.
        ImageLoader.getInstance().displayImage(data, imageView, detailActivity.imageOptions);
    }
}
