/*
 * Holds the six values that drive the article viewer. The constructor copies them out of an
 * oo00o_2 builder and toBuilder copies them back into a fresh one, so new
 * ArticleViewerConfig(config.toBuilder()) yields the same field values.
 */
package app.article;

import androidx.camera.camera2.internal.oo00o_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fenrabex.CaseDispatchFunction1;

public final class ArticleViewerConfig {
    public final CaseDispatchFunction1 loaderConfig;
    public final Function1 contentMapper;
    public final Function1 errorMapper;
    public final Function0 onRetry;
    public final Function1 onAction;
    public final ArticleViewerState statusState;

    /**
     * Each slot is cast to its field type; a slot holding another type throws ClassCastException,
     * while null passes through unchanged.
     */
    public ArticleViewerConfig(oo00o_2 builder) {
        this.loaderConfig = (CaseDispatchFunction1) builder.Ooooooo;
        this.contentMapper = (Function1) builder.o0OoOo0;
        this.errorMapper = (Function1) builder.ooOO;
        this.onRetry = (Function0) builder.o00O0O;
        this.onAction = (Function1) builder.o00Oo0;
        this.statusState = (ArticleViewerState) builder.o00Ooo;
    }

    public final oo00o_2 toBuilder() {
        // Every slot is copied from this config.
        oo00o_2 builder = new oo00o_2(6);
        builder.Ooooooo = this.loaderConfig;
        builder.o0OoOo0 = this.contentMapper;
        builder.ooOO = this.errorMapper;
        builder.o00O0O = this.onRetry;
        builder.o00Oo0 = this.onAction;
        builder.o00Ooo = this.statusState;
        return builder;
    }
}
