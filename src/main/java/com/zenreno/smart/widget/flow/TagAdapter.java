/*
 * Keeps a list of items and one change listener, and subclasses make a view for each item through
 * getView. A null list, given to the constructor or to setDataList, becomes an empty list, so
 * getCount and getItem never see null.
 */
package com.zenreno.smart.widget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagFlowLayout: one view per item. The layout listens for data changes and rebuilds its tags.
 */
public abstract class TagAdapter<T> {
    private List<T> items;
    private OnDataChangedListener listener;

    public TagAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Package-private, so only classes in this package can register. A later call replaces the
     * earlier listener, and while none is set, change notices are dropped.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T item);

    public void setDataList(List<T> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }
}
