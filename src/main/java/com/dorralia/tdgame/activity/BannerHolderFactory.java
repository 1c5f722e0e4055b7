/*
 * Gives the banner library a new BannerImageHolder, bound to the detail activity, each time it
 * asks for a holder.
 */
package com.dorralia.tdgame.activity;

class BannerHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final GameDetailActivity activity;

    BannerHolderFactory(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public BannerImageHolder createHolder() {
        return new BannerImageHolder(activity);
    }
}
