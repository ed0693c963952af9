/*
 * Copies five entries out of an ActionCallbacks object into typed final fields, casting each one,
 * so an entry of the wrong type fails with ClassCastException at construction rather than at first
 * use.
 */
package app.article.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import callbacks.ActionCallbacks;

/**
 * The callbacks and the state of the article content view.
 */
public final class ArticleContentCallbacks {
    public final Function1 onAction;
    /**
     * ArticleWebViewClient passes loading statuses to onLinkClicked and URL strings to
     * onStateChanged.
     */
    public final Function1 onLinkClicked;
    public final Function1 onStateChanged;

    public final Function0 onReload;
    public final ArticleContentState headerModel;

    public ArticleContentCallbacks(ActionCallbacks saveState) {
        onStateChanged = (Function1) saveState.onStateChanged;
        onLinkClicked = (Function1) saveState.onLinkClicked;
        onReload = (Function0) saveState.onReload;
        onAction = (Function1) saveState.onAction;
        headerModel = (ArticleContentState) saveState.headerModel;
    }
}
