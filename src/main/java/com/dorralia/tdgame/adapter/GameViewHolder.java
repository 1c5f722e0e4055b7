/*
 * Holds direct references to the child views of one game-list row, so each row's views are looked
 * up only once when it is created and can then be reused on every rebind. The fields are
 * package-private and left non-final, so GameListAdapter in the same package can read and fill
 * them while binding a GameModel.
 */
package com.dorralia.tdgame.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralia.tdgame.comm.view.CircleImageView;
import com.dorralia.thedream.R;

class GameViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder, kept so binding and click code can reach the adapter's
     * state from the row.
     */
    final GameListAdapter owner;
    ImageView coverImage;
    ImageView coverGradient;
    TextView categoryLabel;
    CircleImageView authorAvatar;
    TextView authorName;
    TextView description;
    TextView title;
    Button playButton;
    View divider;

    /**
     * Runs once per inflated row; each findViewById cast assumes the row layout defines that id
     * with a matching view type, otherwise the cast throws or the field stays null.
     */
    public GameViewHolder(GameListAdapter adapter, View convertView) {
        super(convertView);
        owner = adapter;
        coverImage = (ImageView) convertView.findViewById(R.id.iv_item_bg);
        coverGradient = (ImageView) convertView.findViewById(R.id.iv_item_bg_gradient);
        divider = convertView.findViewById(R.id.view_line);
        categoryLabel = (TextView) convertView.findViewById(R.id.tv_label);
        authorAvatar = (CircleImageView) convertView.findViewById(R.id.civ_head);
        authorName = (TextView) convertView.findViewById(R.id.tv_author);
        description = (TextView) convertView.findViewById(R.id.tv_description);
        title = (TextView) convertView.findViewById(R.id.tv_title);
        playButton = (Button) convertView.findViewById(R.id.btn_play);
    }
}
