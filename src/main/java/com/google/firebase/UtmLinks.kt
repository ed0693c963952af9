package com.google.firebase

import android.net.Uri

/**
 * Mall links carry where the user came from as UTM query parameters: the app as source, the
 * entry (splash, push, marketing type, ...) as medium and the campaign or template id.
 */
object UtmLinks {
    /** [url] with utm_source=app, utm_medium=[medium] and utm_campaign=[campaign] added. */
    @JvmStatic
    fun addUtm(url: String, medium: String?, campaign: String?): String {
        val builder = Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "app")
        if (!medium.isNullOrEmpty()) builder.appendQueryParameter("utm_medium", medium)
        if (!campaign.isNullOrEmpty()) builder.appendQueryParameter("utm_campaign", campaign)
        return builder.build().toString()
    }

    /** [url] with utm_source=app added. */
    @JvmStatic
    fun addUtmSource(url: String): String = addUtm(url, null, null)
}
