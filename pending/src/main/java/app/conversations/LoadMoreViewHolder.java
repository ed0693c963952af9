/*
 * Holder for the load-more row, keeping the typed LoadMoreView and the AdapterCallback that the
 * adapter creates for it with type 1, which forwards to onLoadMoreClick.
 */
package app.conversations;

import zendesk.ui.android.common.loadmore.LoadMoreView;

public final class LoadMoreViewHolder extends BaseViewHolder {
    public final LoadMoreView loadMoreView;
    public final AdapterCallback clickHandler;

    public LoadMoreViewHolder(LoadMoreView loadMoreView, AdapterCallback clickHandler) {
        super(loadMoreView);
        this.loadMoreView = loadMoreView;
        this.clickHandler = clickHandler;
    }
}
