/*
 * Builds, once at class load, a table from each loading-status constant's ordinal to a fixed case
 * number: SUCCESS 1, FAILED 2, LOADING 3, IDLE 4.
 */
package app.article;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState$ArticleLoadingStatus;

// Ordinal lookup table for switches over the article loading status
public abstract class ArticleLoadingStatusMapping {
    public static final int[] $SwitchMap$zendesk$ui$android$conversation$articleviewer$articlecontent$ArticleContentState$ArticleLoadingStatus;

    static {
        // Sized by values() so every ordinal has a slot; a constant that gets no assignment,
        // including one whose NoSuchFieldError is swallowed below, keeps 0.
        int[] iArr = new int[ArticleContentState$ArticleLoadingStatus.values().length];
        try {
            iArr[ArticleContentState$ArticleLoadingStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ArticleContentState$ArticleLoadingStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ArticleContentState$ArticleLoadingStatus.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ArticleContentState$ArticleLoadingStatus.IDLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$ui$android$conversation$articleviewer$articlecontent$ArticleContentState$ArticleLoadingStatus = iArr;
    }
}
