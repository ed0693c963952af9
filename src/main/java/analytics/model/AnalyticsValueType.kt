package analytics.model

import kotlinx.serialization.Serializable

/**
 * Base of the typed values an analytics event carries; each variant is its own subclass.
 */
@Serializable
abstract class AnalyticsValueType
