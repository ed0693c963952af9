/*
 * Connects WebView page events to an ArticleContentView. A page start, a page finish at full
 * progress and a resource error each adjust the view's children and report LOADING, SUCCESS or
 * FAILED through the view's o0OO00O.onLinkClicked callback. URL loading decisions are handed to
 * o0OO00O.onStateChanged, and its Boolean result is returned as the override answer. The class
 * keeps no state of its own beyond the view it was given.
 */
package app.article.content;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.OooO0o_2;
import androidx.webkit.WebViewClientCompat;
import androidx.webkit.internal.OooOO0O_2;
import androidx.webkit.internal.OooOOOO_2;
import androidx.webkit.internal.OooOo00_2;
import androidx.webkit.internal.Oooo000_2;

import app.dispatch.DispatchRunnable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

import base.BaseActivity;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState$ArticleLoadingStatus;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;

public final class ArticleWebViewClient extends WebViewClientCompat {
    public final ArticleContentView contentView;

    public ArticleWebViewClient(ArticleContentView articleContentView) {
        contentView = articleContentView;
    }

    @Override
    public final void OooO00o(WebView view, WebResourceRequest request, OooOO0O_2 error) {
        view.getClass();
        request.getClass();
        int unused = ArticleContentView.o00000OO;
        final ArticleContentView articleContentView = contentView;
        articleContentView.OooOOo0();
        articleContentView.o0OO00O.onLinkClicked.invoke(ArticleContentState$ArticleLoadingStatus.FAILED);
        // If either feature check fails, the error's code and description are never read, and only
        // the view update and the FAILED report happen.
        if (BaseActivity.isFeatureSupported("WEB_RESOURCE_ERROR_GET_CODE") && BaseActivity.isFeatureSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION"))
        {
            if (request.isForMainFrame()) {
                OooOOOO_2.OooO0O0.getClass();
                // Converts the boundary error into the framework error on first access
                if (error.OooO00o == null) {
                    Oooo000_2 service = OooOo00_2.OooO00o;
                    InvocationHandler invocationHandler = Proxy.getInvocationHandler(error.OooO0O0);
                    error.OooO00o = (WebResourceError) service.OooO00o.convertWebResourceError(invocationHandler);
                }
                // The converted error is cached in error.OooO00o, so the second null check below
                // finds it set and skips a second conversion.
                int errorCode = error.OooO00o.getErrorCode();
                OooOOOO_2.OooO00o.getClass();
                if (error.OooO00o == null) {
                    Oooo000_2 service = OooOo00_2.OooO00o;
                    InvocationHandler invocationHandler = Proxy.getInvocationHandler(error.OooO0O0);
                    error.OooO00o = (WebResourceError) service.OooO00o.convertWebResourceError(invocationHandler);
                }
                String description = error.OooO00o.getDescription().toString();
                String url = request.getUrl().toString();
                onReceivedError(view, errorCode, description, url);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Reacts only at progress 100, so a finish callback that arrives before the page is fully
        // loaded changes nothing and reports nothing; a null view is ignored too.
        if (view != null && view.getProgress() == 100) {
            final ArticleContentView articleContentView = contentView;
            final ConstraintLayout constraintLayout = articleContentView.o00000O0;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so two views are hidden and two
            // shown.
            articleContentView.o000000o.setVisibility(8);
            articleContentView.o000000O.setVisibility(8);
            articleContentView.o000000.setVisibility(0);
            articleContentView.oo0o0Oo.setVisibility(0);
            View attachmentContainer = articleContentView.o00000;
            int i = !((Collection) articleContentView.o0OO00O.headerModel.attachmentList).isEmpty() ? 0 : 8;
            attachmentContainer.setVisibility(i);
            // Both branches clone the layout's current constraints, reconnect the same view id to
            // a different anchor id depending on whether attachments exist, apply the set and
            // request a new layout.
            if (!((Collection) articleContentView.o0OO00O.headerModel.attachmentList).isEmpty()) {
                attachmentContainer.setVisibility(0);
                final OooO0o_2 constraintSet = new OooO0o_2();
                constraintSet.OooO0OO(constraintLayout);
                constraintSet.OooO0Oo(2131297413, 3, 2131297411, 4);
                constraintSet.OooO00o(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
            } else {
                attachmentContainer.setVisibility(8);
                final OooO0o_2 constraintSet = new OooO0o_2();
                constraintSet.OooO0OO(constraintLayout);
                constraintSet.OooO0Oo(2131297413, 3, 2131297425, 4);
                constraintSet.OooO00o(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
            }

            // SUCCESS is reported only after the layout has been adjusted.
            articleContentView.o0OO00O.onLinkClicked.invoke(ArticleContentState$ArticleLoadingStatus.SUCCESS);
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        int unused = ArticleContentView.o00000OO;
        final ArticleContentView articleContentView = contentView;
        articleContentView.OooOOo();
        View articleAttachmentListView = articleContentView.o000000;
        // View.post queues the runnable on that view's message queue, so it runs after this
        // callback returns, not inline.
        articleAttachmentListView.post(new DispatchRunnable(articleContentView, 19));
        articleContentView.o0OO00O.onLinkClicked.invoke(ArticleContentState$ArticleLoadingStatus.LOADING);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.getClass();
        request.getClass();
        // The callback's result is unboxed on return, so a null Boolean throws
        // NullPointerException.
        return (Boolean) contentView.o0OO00O.onStateChanged.invoke(request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL skips the callback and falls back to the superclass decision.
        if (url != null) {
            return (Boolean) contentView.o0OO00O.onStateChanged.invoke(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
