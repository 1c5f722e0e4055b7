/*
 * Pages through the data once, stopping at both ends, unlike the library's ConvenientBanner, which
 * loops its pages by default.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Replacement for ConvenientBanner: a ViewPager that pages through its data, each page made and filled by a
 * holder from the creator given to {@link #setPages}.
 */
public class ConvenientBanner<T> extends ViewPager {

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvenientBanner<T> setPages(final com.bigkoo.convenientbanner.holder.CBViewHolderCreator creator, final List<T> data) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                com.bigkoo.convenientbanner.holder.Holder<T> holder = (com.bigkoo.convenientbanner.holder.Holder<T>) creator.createHolder();
                View page = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }
}
