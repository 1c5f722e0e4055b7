/*
 * Feeds a RecyclerView with one row per GameModel, held in the adapter's own list. setGameModels
 * replaces that list and refreshes the view. onBindViewHolder fills each recycled row from the
 * model at its position. Images load with two option sets that the constructor builds once and
 * every bind reuses, and the screen width read at construction fixes each cover's height.
 */
package com.dorralia.tdgame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dorralia.tdgame.comm.device.VersionInfo;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.thedream.R;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GameModel> gameModels;
    Context context;
    /**
     * Caches in memory and on disk, decodes as RGB_565 (two bytes per pixel, no alpha) and draws
     * with 4-pixel rounded corners.
     */
    private DisplayImageOptions coverOptions;
    private DisplayImageOptions avatarOptions;
    private int screenWidth;
    private int screenHeight;

    public GameListAdapter(Context context) {
        this.context = context;
        this.gameModels = new ArrayList<>();
        screenWidth = VersionInfo.getInstance(context).getScreenWidth();
        screenHeight = VersionInfo.getInstance(context).getScreenHeight();
        //设置图片显示选项
        coverOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(4))
                .build();
        // Uses the same caching and decoding as the covers but no rounded-corner displayer.
        avatarOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Copies the models into the adapter's own list, so later changes to the caller's list don't
     * show until this runs again; every row is then rebound.
     */
    public void setGameModels(List<GameModel> gameModels){
        this.gameModels.clear();
        this.gameModels.addAll(gameModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gameModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GameViewHolder viewHolder = (GameViewHolder)holder;
        // Keeps a 730:350 ratio to the screen width with integer division. For example, a
        // 1080-pixel screen gives 1080*350/730 = 517.
        int coverHeight = screenWidth * 350 / 730;
        viewHolder.coverImage.getLayoutParams().height = coverHeight;
        viewHolder.coverGradient.getLayoutParams().height = coverHeight;
        // Only the last row shows the divider. The explicit GONE clears a visible state that a
        // recycled holder may keep from an earlier last row.
        if(position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        // Any exception while binding is caught and ignored, leaving the row with whatever was set
        // before it.
        try {
            GameModel gameModel = gameModels.get(position);
            ImageLoader.getInstance().displayImage(gameModel.getCover(), viewHolder.coverImage, coverOptions);
            // A missing author gives a null avatar URL and an empty name instead of dereferencing
            // null.
            ImageLoader.getInstance().displayImage(gameModel.getAuthor() == null ? null : gameModel.getAuthor().getPortrait(),
                    viewHolder.authorAvatar, avatarOptions);
            viewHolder.categoryLabel.setText(gameModel.getCategory());
            viewHolder.authorName.setText(gameModel.getAuthor() == null ? "" : gameModel.getAuthor().getName());
            viewHolder.description.setText(gameModel.getDesc());
            viewHolder.title.setText(gameModel.getName());
            viewHolder.playButton.setOnClickListener(new ItemClickListener(this, gameModel));
        }catch (Exception e){

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lvitem_game_list, parent, false));
    }
}
