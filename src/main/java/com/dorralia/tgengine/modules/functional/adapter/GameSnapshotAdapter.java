/*
 * Shows a caller-supplied list of game snapshots in a list view, one text row per snapshot showing
 * its name. The caller's list is kept by reference, and rows are built or reused the same way as
 * for game models.
 */
package com.dorralia.tgengine.modules.functional.adapter;

import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;

import java.util.List;

public class GameSnapshotAdapter extends BaseAdapter {

    private List<? extends GameSnapshotModel> snapshots;

    public GameSnapshotAdapter(List<? extends GameSnapshotModel> snapshots) {
        this.snapshots = snapshots;
    }

    public GameSnapshotModel getSnapshot(int position){
        return snapshots.get(position);
    }

    @Override
    public int getCount() {
        // With a null list the adapter reports zero rows, so the view draws nothing.
        return snapshots == null ? 0 : snapshots.size();
    }

    @Override
    public Object getItem(int position) {
        return getSnapshot(position);
    }

    @Override
    public long getItemId(int position) {
        // Each id is the row position, not a snapshot key, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Only a freshly created TextView is styled; a recycled one keeps the color and size it
        // was given when first built.
        if (textView == null){
            textView = new TextView(parent.getContext());
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.animating_text_color));
            // 16 sp becomes a pixel size scaled by density and font scale before being applied in
            // px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    parent.getResources().getDisplayMetrics()));
        }
        textView.setText(getSnapshot(position).getName());
        return textView;
    }
}
