/*
 * Turns clicks on the article header's buttons into ArticleHeaderState$ButtonName values passed to
 * the header model's buttonClickHandler; one class serves all three buttons, told apart by the
 * index given at construction.
 */
package app.ui.articleheader;

import android.view.View;

import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState$ButtonName;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView;

/**
 * The article header click listener.
 * Button index 0 is the back button, 1 the close button, any other index the share button.
 */
public final class ArticleHeaderClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 is reported as SHARE rather than rejected.
     */
    public final int buttonIndex;

    public final ArticleHeaderView headerView;

    public ArticleHeaderClickListener(ArticleHeaderView articleHeaderView, int position) {
        buttonIndex = position;
        headerView = articleHeaderView;
    }

    @Override
    public final void onClick(View view) {
        int i = buttonIndex;
        ArticleHeaderView articleHeaderView = headerView;
        switch (i) {
            case 0:
                // The handler is read from o00000 at click time, not captured when the listener is
                // created.
                articleHeaderView.o00000.buttonClickHandler.invoke(ArticleHeaderState$ButtonName.BACK);
                break;
            case 1:
                articleHeaderView.o00000.buttonClickHandler.invoke(ArticleHeaderState$ButtonName.CLOSE);
                break;
            default:
                articleHeaderView.o00000.buttonClickHandler.invoke(ArticleHeaderState$ButtonName.SHARE);

        }
    }
}
