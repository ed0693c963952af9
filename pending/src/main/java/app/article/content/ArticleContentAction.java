/*
 * Acts as one Function1 whose behaviour is fixed by an index given at construction, so one class
 * serves as several different update functions for an ArticleContentView. Cases 0 to 2 take a
 * child component's current state holder, rebuild it through a builder with strings and colors
 * read from the view's o0OO00O.headerModel, and return the new holder. The default case passes an
 * event on and returns Unit. The carousel case wires the cell's click handler to a new instance
 * with index 3, so carousel events reach the view's onAction callback through the default branch.
 */
package app.article.content;

import app.bluetooth.MultiRoleHandler;
import app.conversation.carousel.ArticleAttachmentCarouselCellState;
import app.conversation.carousel.KeyValueStore;
import app.conversation.carousel.LogTargetEvent;
import app.retryerror.CallbackHolder;
import app.retryerror.RetryErrorState;
import app.ui.loading.LoadingIndicatorState;
import app.ui.loading.LoadingIndicatorStateHolder;
import app.ui.misc.CallbackDispatcher;

import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.o00O0O;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;

/**
 * Renders the parts of the article content view; the action index selects the part:
 * 0 the retry error, 1 the loading indicator, 2 the attachment carousel,
 * any other index forwards the event to the content view's action callback.
 */
public final class ArticleContentAction implements Function1 {
    /**
     * Values 0, 1 and 2 select a rebuild case; any other value, such as the 3 used for carousel
     * clicks, forwards events.
     */
    public final int actionIndex;
    /**
     * Read anew on every invoke rather than copied, so each rebuild uses the header model the view
     * holds at that moment.
     */
    public final ArticleContentView contentView;

    public ArticleContentAction(ArticleContentView articleContentView, int position) {
        actionIndex = position;
        contentView = articleContentView;
    }

    @Override
    public final Object invoke(Object newState) {
        // newState is cast to the type its case expects, so a mismatched argument throws
        // ClassCastException; each getClass() call acts as a null check and throws
        // NullPointerException on null.
        int index = actionIndex;
        final ArticleContentView articleContentView = contentView;
        switch (index) {
            case 0: {
                CallbackHolder callbackHolder = (CallbackHolder) newState;
                int unused = ArticleContentView.o00000OO;
                callbackHolder.getClass();
                String message = articleContentView.getContext().getString(2131821437);
                message.getClass();
                // Reuses the old holder's builder, then checks that its current state is a
                // RetryErrorState before replacing it, so a holder carrying another state type
                // fails with ClassCastException.
                CallbackDispatcher dispatcher = callbackHolder.saveState();
                ((RetryErrorState) dispatcher.retrofit).getClass();
                int textColor = articleContentView.o0OO00O.headerModel.textColor;
                String retryButtonText = articleContentView.getContext().getString(2131821444);
                retryButtonText.getClass();
                // The same header textColor is used for both the message and the retry button
                // text.
                int retryButtonTextColor = articleContentView.o0OO00O.headerModel.textColor;
                dispatcher.retrofit = new RetryErrorState(message, textColor, retryButtonText, retryButtonTextColor);
                // The callback is replaced along with the state, so the returned holder never
                // keeps the old callback.
                dispatcher.callback = new o00O0O(articleContentView, 19);
                return new CallbackHolder(dispatcher);
            }

            case 1: {
                LoadingIndicatorStateHolder loadingState = (LoadingIndicatorStateHolder) newState;
                int unused = ArticleContentView.o00000OO;

                loadingState.getClass();
                final MultiRoleHandler loadingBuilder = new MultiRoleHandler(12);
                // The old indicator state is stored only so it can be null-checked; the next
                // assignment overwrites it.
                final Object source = loadingBuilder.delegate = loadingState.loadingIndicatorState;
                source.getClass();
                final int indicatorColor = articleContentView.o0OO00O.headerModel.indicatorColor;
                // The first argument is always true here; only the color varies, taken from the
                // header model's indicatorColor.
                loadingBuilder.delegate = new LoadingIndicatorState(true, indicatorColor);
                return new LoadingIndicatorStateHolder(loadingBuilder);
            }

            case 2: {
                KeyValueStore carouselCell = (KeyValueStore) newState;
                int unused = ArticleContentView.o00000OO;

                carouselCell.getClass();
                final MultiModeDispatcher builder = new MultiModeDispatcher(29);
                // The old click handler and cell state are copied first, but both are replaced
                // below; only the old cellState is null-checked.
                builder.primary = carouselCell.clickHandler;
                final Object artwork = builder.secondary = carouselCell.cellState;
                artwork.getClass();
                final ArticleContentState contentModel = articleContentView.o0OO00O.headerModel;
                final List list = contentModel.attachmentList;
                final int textColor2 = contentModel.attachmentListTextColor;
                final int navigationButtonBackgroundColor = contentModel.navigationButtonBackgroundColor;
                list.getClass();
                // A null attachment list fails at the check above, before this constructor runs.
                builder.secondary = new ArticleAttachmentCarouselCellState(textColor2, navigationButtonBackgroundColor, list);
                builder.primary = new ArticleContentAction(articleContentView, 3);
                return new KeyValueStore(builder);
            }

            default: {
                final LogTargetEvent logTargetEvent = (LogTargetEvent) newState;
                int unused = ArticleContentView.o00000OO;
                logTargetEvent.getClass();
                articleContentView.o0OO00O.onAction.invoke(logTargetEvent);
            }
        }

        // Reached only from the default branch, since cases 0 to 2 return their new holders
        // directly.
        return Unit.INSTANCE;
    }
}
