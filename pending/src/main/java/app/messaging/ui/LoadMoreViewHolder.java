/*
 * Holds the load-more row of the message list: the view found by id in the inflated row, a retry
 * callback and a context, all fixed at construction. The cast fails if that id holds another view
 * type.
 */
package app.messaging.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.common.loadmore.LoadMoreView;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final Function0 retryAction;
    public final Context context;
    public final LoadMoreView loadMoreView;

    public LoadMoreViewHolder(View view, Function0 retryAction, Context context) {
        super(view);
        this.retryAction = retryAction;
        this.context = context;
        View findViewById = view.findViewById(2131297396);
        this.loadMoreView = (LoadMoreView) findViewById;
    }
}
