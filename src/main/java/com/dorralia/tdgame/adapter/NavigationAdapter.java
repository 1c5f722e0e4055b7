/*
 * Feeds the side navigation list from two fixed arrays, a title and an icon for each row. getView
 * reuses recycled row views through a NavigationViewHolder stored in the view's tag, so lookups by
 * id happen only when a row is first inflated.
 */
package com.dorralia.tdgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralia.thedream.R;

public class NavigationAdapter extends BaseAdapter {
    /**
     * titles and icons are parallel arrays: the entry at index n in each belongs to row n, so both
     * must keep the same length and order, since getCount uses titles.length.
     */
    private String[] titles = new String[]{"我的游戏",  "意见反馈", "关于我们", "分享"};
    private int[] icons = new int[]{R.mipmap.icon_home_sidemenu_my_game,
            R.mipmap.icon_home_sidemenu_feedback, R.mipmap.icon_home_sidemenu_about_us,
            R.mipmap.icon_home_sidemenu_share};
    private Context context;

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    /**
     * Every row reports id 0, so callers cannot tell rows apart by id and must use the position
     * instead.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NavigationViewHolder viewHolder = null;
        // A null convertView means no recycled row is available: inflate one, look up its views
        // once, and store the holder in the tag; otherwise take the holder back from the tag.
        if (convertView == null) {
            // Inflating with a null parent means the layout parameters of the row's root view are
            // not applied from the list.
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.lvitem_navigation, null);
            viewHolder = new NavigationViewHolder(this);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_nav);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_nav);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NavigationViewHolder) convertView.getTag();
        }
        viewHolder.icon.setImageResource(icons[position]);
        viewHolder.title.setText(titles[position]);
        return convertView;
    }
}
