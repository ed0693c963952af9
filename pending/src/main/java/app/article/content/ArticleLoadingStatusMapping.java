/*
 * Builds, once at class initialization, a table from each ArticleLoadingStatus ordinal to a fixed
 * case number, so a switch over the status keeps a stable mapping even when the enum's constants
 * are reordered.
 */
package app.article.content;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState$ArticleLoadingStatus;

/**
 * Maps the ordinals of the article loading status to the case numbers of switches over it.
 */
public abstract class ArticleLoadingStatusMapping {
    public static final int[] $SwitchMap$zendesk$ui$android$conversation$articleviewer$articlecontent$ArticleContentState$ArticleLoadingStatus;

    static {
        // Sized to the enum as loaded at run time; any status not set below keeps the default 0.
        int[] ordinals = new int[ArticleContentState$ArticleLoadingStatus.values().length];
        // Each entry has its own try, so a constant missing at run time throws a NoSuchFieldError
        // that is swallowed and leaves the other entries set: without LOADING, FAILED, SUCCESS and
        // IDLE still map to 1, 2 and 4.
        try {
            ordinals[ArticleContentState$ArticleLoadingStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ArticleContentState$ArticleLoadingStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ArticleContentState$ArticleLoadingStatus.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ArticleContentState$ArticleLoadingStatus.IDLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$ui$android$conversation$articleviewer$articlecontent$ArticleContentState$ArticleLoadingStatus = ordinals;
    }
}
