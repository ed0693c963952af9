package app.ui.articleheader;

import io.reactivex.internal.operators.single.OooO0o_2;

import kotlin.jvm.functions.Function1;

/**
 * The model of the article header: the handler for header button clicks
 * and the header appearance.
 */
public final class ArticleHeaderModel {
    public final ArticleHeaderAppearance appearance;
    public final Function1 buttonClickHandler;

    /**
     * Both fields are cast from the builder, so a value of another type throws ClassCastException
     * here.
     */
    public ArticleHeaderModel(OooO0o_2 builder) {
        buttonClickHandler = (Function1) builder.o0OoOo0_3;
        appearance = (ArticleHeaderAppearance) builder.ooOO;
    }
}
