package plugin

import android.app.Activity
import android.content.Intent
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.sdk.track.TrackHelper
import org.json.JSONObject

/**
 * Native pages and statistics a web page may ask for through its JS bridge.
 */
object PluginFileResultHandler {

    /**
     * 1 opens help and feedback, 2 the profile page, 3 the app settings. Any other page is not
     * available from the web and throws.
     */
    @JvmStatic
    fun openNativePage(activity: Activity, page: Int) {
        val target = when (page) {
            1 -> InnerFeedbackReactActivity::class.java
            2 -> PersonalCenterReactActivity::class.java
            3 -> SettingsActivity::class.java
            else -> throw IllegalArgumentException("native page $page is not available")
        }
        activity.startActivity(Intent(activity, target))
    }

    /** Reports a web statistic given as JSON: {"category": ..., "label": ...}. */
    @JvmStatic
    fun reportStatistics(params: String) {
        val json = JSONObject(params)
        TrackHelper.trackSimpleEvent(json.getString("category"), json.getString("label"))
    }
}
