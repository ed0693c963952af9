/*
 * Base holder for BaseItemAdapter subclasses; it records the view type it was created with and
 * leaves bindSelection to draw an item with its selected flag.
 */
package app.adapters;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;

    public BaseViewHolder(int i, View view) {
        super(view);
        this.viewType = i;
        new SparseArray<>();
    }

    public abstract void bindSelection(Object obj, boolean z);
}
