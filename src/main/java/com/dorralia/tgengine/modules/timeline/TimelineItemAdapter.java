/*
 * Feeds the controller's timeline items to a ListView. Count and items come straight from
 * TimelineController, and each item's style picks one of the ItemType view kinds. getView makes
 * the item current with activateItemAt, then reads the matching presenter from the controller and
 * binds its data into a new or recycled row view. As a java.util Observer, the adapter reacts to
 * each notification by refreshing the list and jumping to the last row. All input rows share one
 * InputFocusListener tied to the same controller.
 */
package com.dorralia.tgengine.modules.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorralia.tgengine.modules.timeline.controller.AnimatingPresenter;
import com.dorralia.tgengine.modules.timeline.controller.HeaderPresenter;
import com.dorralia.tgengine.modules.timeline.controller.TimelineController;
import com.dorralia.tgengine.modules.timeline.view.item.AnimatingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.EndingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.LoadingItemView;
import com.dorralia.tgengine.modules.timeline.view.item.PlaceholderItemView;
import com.dorralia.tgengine.modules.timeline.view.item.QaItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TextItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineInputItemView;
import com.dorralia.tgengine.modules.timeline.view.item.TimelineTitleItemView;
import com.dorralia.tgengine.modules.timeline.view.item.type.ItemType;

import java.util.Observable;
import java.util.Observer;

/**
 * The rows of the timeline: one view kind a style, bound through the controller's presenters;
 * each change of the timeline refreshes the list and scrolls to its end
 */
class TimelineItemAdapter extends BaseAdapter implements Observer {

    private final TimelineController controller;
    private final ListView listView;
    /**
     * One listener serves every input row, since it holds only the controller and receives the
     * EditText in each callback.
     */
    private final InputFocusListener focusListener;

    TimelineItemAdapter(TimelineController controller, ListView listView) {
        this.controller = controller;
        this.listView = listView;
        this.focusListener = new InputFocusListener(controller);
    }

    @Override
    public int getCount() {
        return controller.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return controller.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row keeps its id only while no item is inserted before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every ItemType gets a slot, so each ordinal returned by getItemViewType is below this
        // count, as ListView requires.
        return ItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Styles map one to one onto ItemType, so Options gives QAItem, for example; a style with
        // no case here is shown as Unknown.
        switch (controller.getItemAt(position).getStyle()) {
            case Header:
                return ItemType.TitleItem.ordinal();
            case Dialog:
                return ItemType.TextItem.ordinal();
            case Input:
                return ItemType.InputItem.ordinal();
            case Options:
                return ItemType.QAItem.ordinal();
            case Loading:
                return ItemType.LoadingItem.ordinal();
            case Animating:
                return ItemType.AnimatingItem.ordinal();
            case Sleeping:
                return ItemType.SleepingItem.ordinal();
            case Ending:
                return ItemType.EndingItem.ordinal();
            // getView has no MonitorItem case, so a Monitor row is built by its default branch as
            // a placeholder.
            case Monitor:
                return ItemType.MonitorItem.ordinal();
            default:
                return ItemType.Unknown.ordinal();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // The presenter getters below take no position, so the data they return follows the item
        // this call activates; the call must stay ahead of them.
        controller.activateItemAt(position);
        // The type is recomputed and converted back from its ordinal, so each case sees the same
        // kind ListView used when choosing convertView.
        switch (ItemType.fromCode(getItemViewType(position))) {
            case TitleItem:
                // The cast holds because ListView only recycles a view into a row of the same view
                // type.
                TimelineTitleItemView titleView = convertView == null ? new TimelineTitleItemView(context) : (TimelineTitleItemView) convertView;
                HeaderPresenter headerPresenter = controller.getHeaderPresenter();
                titleView.setTitleAndBackground(headerPresenter.getTitle(), headerPresenter.getBackground());
                return titleView;
            case TextItem:
                TextItemView textView = convertView == null ? new TextItemView(context) : (TextItemView) convertView;
                textView.bindModel(controller.getDialogPresenter().getData());
                return textView;
            case InputItem:
                TimelineInputItemView inputView = convertView == null ? new TimelineInputItemView(context) : (TimelineInputItemView) convertView;
                inputView.bindModel(controller.getInputPresenter().getData(), focusListener);
                return inputView;
            case QAItem:
                QaItemView qaView = convertView == null ? new QaItemView(context) : (QaItemView) convertView;
                qaView.bindModel(controller.getOptionsPresenter().getData());
                return qaView;
            case LoadingItem:
                LoadingItemView loadingView = convertView == null ? new LoadingItemView(context) : (LoadingItemView) convertView;
                loadingView.bindModel(controller.getLoadingPresenter().getData());
                // The loading view is started on every bind, whether recycled or new.
                loadingView.start();
                return loadingView;
            case AnimatingItem:
                AnimatingItemView animatingView = convertView == null ? new AnimatingItemView(context) : (AnimatingItemView) convertView;
                AnimatingPresenter animatingPresenter = controller.getAnimatingPresenter();
                // A recycled view may still carry the previous row's animation, so it is reset
                // before the new data and state are bound.
                animatingView.reset();
                animatingView.bindModel(animatingPresenter.getData());
                // isAnimating returns false once the item has completed, so a rebind after the
                // count-down hands the view a finished state.
                animatingView.bindState(animatingPresenter.isAnimating(), animatingPresenter.getState());
                animatingView.start();
                return animatingView;
            case SleepingItem:
                // Sleeping rows reuse AnimatingItemView under their own view type and are bound
                // with data only: no state and no start.
                AnimatingItemView sleepingView = convertView == null ? new AnimatingItemView(context) : (AnimatingItemView) convertView;
                sleepingView.reset();
                sleepingView.bindModel(controller.getSleepingPresenter().getData());
                return sleepingView;
            case EndingItem:
                EndingItemView endingView = convertView == null ? new EndingItemView(context) : (EndingItemView) convertView;
                endingView.bindModel(controller.getEndingPresenter().getData());
                return endingView;
            default:
                // An unmatched type reuses convertView as it is, unbound.
                return convertView == null ? new PlaceholderItemView(context) : convertView;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Both arguments are ignored, so any notification refreshes all rows.
        notifyDataSetChanged();
        // Moves to the last row, for example position 4 of 5 items; with no items, the position
        // passed is -1.
        listView.setSelection(getCount() - 1);
    }
}
