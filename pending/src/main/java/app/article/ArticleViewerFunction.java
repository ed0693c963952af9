/*
 * A Function1 whose behaviour is chosen by caseIndex and which reads the viewer's current config
 * (o0OO00O) each time it runs. Case 0 rebuilds a header model with colours and flags from the
 * config's statusState. Case 1 rebuilds the content callbacks with a new content state and the
 * config's handlers. Any other index reacts to a loading-status change, and case 1 wires a case-2
 * instance as the status listener, so status updates come back into this same class.
 */
package app.article;

import android.view.View;

import androidx.recyclerview.widget.o000O00_2;
import androidx.transition.OooOo_2;
import androidx.transition.Slide;
import androidx.transition.o0OOO0o_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.articleheader.ArticleHeaderAppearance;
import app.ui.articleheader.ArticleHeaderModel;

import app.article.content.ArticleContentCallbacks;
import app.article.content.ArticleContentState;
import app.article.content.ArticleData;

import zendesk.ui.android.conversation.articleviewer.ArticleViewer;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState$ArticleLoadingStatus;

public final class ArticleViewerFunction implements Function1 {
    public final int caseIndex;
    public final ArticleViewer articleViewer;

    public ArticleViewerFunction(ArticleViewer articleViewer, int i) {
        this.caseIndex = i;
        this.articleViewer = articleViewer;
    }

    // 0: header rendering, 1: content rendering, otherwise: loading status change
    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        ArticleViewer articleViewer = this.articleViewer;
        switch (i) {
            case 0:
                ArticleHeaderModel articleHeaderModel = (ArticleHeaderModel) obj;
                int i2 = ArticleViewer.o000000;
                // getClass() throws NullPointerException on null, so a null argument fails here
                // before anything is built; the same check guards the other references below.
                articleHeaderModel.getClass();
                io.reactivex.internal.operators.single.OooO0o_2 headerBuilder = new io.reactivex.internal.operators.single.OooO0o_2(28);
                // Seeded from the incoming model, then overwritten below: the click handler by
                // contentMapper and the appearance by one built from statusState.
                headerBuilder.o0OoOo0_3 = articleHeaderModel.buttonClickHandler;
                ArticleHeaderAppearance articleHeaderAppearance = articleHeaderModel.appearance;
                headerBuilder.ooOO = articleHeaderAppearance;
                articleHeaderAppearance.getClass();
                ArticleViewerConfig articleViewerConfig = articleViewer.o0OO00O;
                ArticleViewerState articleViewerState = articleViewerConfig.statusState;
                boolean z = articleViewerState.showShareButton;
                // Only focusedBorderColor is kept from the incoming appearance; the three colours
                // and the share and back button flags come from statusState.
                headerBuilder.ooOO = new ArticleHeaderAppearance(articleViewerState.backgroundColor, articleViewerState.buttonBackgroundColor, articleViewerState.iconColor, articleHeaderAppearance.focusedBorderColor, z, articleViewerState.showBackButton);
                Function1 function1 = articleViewerConfig.contentMapper;
                function1.getClass();
                headerBuilder.o0OoOo0_3 = function1;
                return new ArticleHeaderModel(headerBuilder);
            case 1:
                ArticleContentCallbacks articleContentCallbacks = (ArticleContentCallbacks) obj;
                int i3 = ArticleViewer.o000000;
                articleContentCallbacks.getClass();
                rendering.ContentRenderingBuilder contentBuilder = new rendering.ContentRenderingBuilder(17, (byte) 0);
                // mapper and state are seeded from the incoming callbacks, then both replaced
                // below, so the result depends on the incoming object only through the null check
                // on headerModel.
                contentBuilder.mapper = articleContentCallbacks.onStateChanged;
                (contentBuilder.state = articleContentCallbacks.headerModel).getClass();
                ArticleViewerState articleViewerState2 = articleViewer.o0OO00O.statusState;
                ArticleData articleData = articleViewerState2.articleData;
                ArticleContentState$ArticleLoadingStatus articleContentState$ArticleLoadingStatus = articleViewerState2.contentState;
                int i4 = articleViewerState2.textColor;
                int i5 = articleViewerState2.backgroundColor;
                int i6 = articleViewerState2.indicatorColor;
                articleContentState$ArticleLoadingStatus.getClass();
                List list = articleViewerState2.attachmentList;
                list.getClass();
                // The new content state mirrors statusState field by field: article data, text,
                // background and indicator colours, loading status, attachment list and its text
                // colour, and the navigation button background colour.
                contentBuilder.state = new ArticleContentState(articleData, i4, i5, i6, articleContentState$ArticleLoadingStatus, list, articleViewerState2.attachmentListTextColor, articleViewerState2.navigationButtonBackgroundColor);
                Function1 function12 = articleViewer.o0OO00O.errorMapper;
                function12.getClass();
                contentBuilder.mapper = function12;
                // Status changes reported by the content go to a new instance with case index 2,
                // which lands in the default branch below for the same viewer.
                contentBuilder.loadingStatusListener = new ArticleViewerFunction(articleViewer, 2);
                Function0 function0 = articleViewer.o0OO00O.onRetry;
                function0.getClass();
                contentBuilder.retryAction = function0;
                Function1 function13 = articleViewer.o0OO00O.onAction;
                function13.getClass();
                contentBuilder.actionListener = function13;
                return new ArticleContentCallbacks(contentBuilder);
            default:
                ArticleContentState$ArticleLoadingStatus articleContentState$ArticleLoadingStatus2 = (ArticleContentState$ArticleLoadingStatus) obj;
                int i7 = ArticleViewer.o000000;
                articleContentState$ArticleLoadingStatus2.getClass();
                // SUCCESS, FAILED, LOADING and IDLE all return Unit.INSTANCE; a value matching
                // none of them calls o000O00_2.OooO0Oo() and returns null.
                switch (articleContentState$ArticleLoadingStatus2) {
                    case SUCCESS:
                        // Slides the loading view out once the article has loaded
                        View view = articleViewer.o000OOo;
                        // Without a loading view there is nothing to animate, and the status is
                        // simply acknowledged.
                        if (view != null) {
                            articleViewer.o0OO00O.statusState.getClass();
                            Slide slide = new Slide();
                            slide.o00000oO = Slide.o0000O00;
                            slide.o000000O = new OooOo_2();
                            slide.ooOO = 600L;
                            // The Slide targets only the loading view and is started on the viewer
                            // by o0OOO0o_2.OooO00o before the view is set to visibility 8
                            // (View.GONE).
                            slide.OooO0O0(view);
                            o0OOO0o_2.OooO00o(articleViewer, slide);
                            view.setVisibility(8);
                        }
                    // No break follows the SUCCESS block, so it falls through to this shared
                    // return.
                    case FAILED:
                    case LOADING:
                    case IDLE:
                        return Unit.INSTANCE;
                    default:
                        o000O00_2.OooO0Oo();
                        return null;
                }
        }
    }

}
