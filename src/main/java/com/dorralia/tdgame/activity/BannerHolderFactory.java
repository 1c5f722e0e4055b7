package com.dorralia.tdgame.activity;

class BannerHolderFactory implements com.bigkoo.convenientbanner.b.a {
    final GameDetailActivity activity;

    BannerHolderFactory(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return createHolder();
    }

    public BannerImageHolder createHolder() {
        return new BannerImageHolder(activity);
    }
}
