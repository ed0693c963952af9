// Stands in for the Zendesk Android SDK's article header state (only its button names), which Maven Central does not serve; the app's own header state is app.ui.articleheader.ArticleHeaderAppearance.
package zendesk.ui.android.conversation.articleviewer.articleheader

/** Holder of the article header's button names. */
class ArticleHeaderState {
    /** The buttons an article header can show. */
    enum class ButtonName {
        BACK,
        CLOSE,
        SHARE
    }
}
