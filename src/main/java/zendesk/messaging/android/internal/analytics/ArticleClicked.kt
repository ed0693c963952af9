package zendesk.messaging.android.internal.analytics

import analytics.model.ArticleValueType

/**
 * Analytics event class representing the click of an article.
 *
 * @property senderType The type of sender.
 * @constructor Creates a new ArticleClicked event.
 */
internal data class ArticleClicked(val senderType: String) : AnalyticsEvent(
    "article",
    "articleClicked",
    "article",
    ArticleValueType(senderType)
)
