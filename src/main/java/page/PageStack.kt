package page

import com.zenreno.smart.ActivityDisplayUtil

/** The open screens as a stack. */
object PageStack {
    /** Closes every screen above the first one (the home), e.g. the pairing screens once a device is added. */
    @JvmStatic
    fun clearTop() {
        val open = ActivityDisplayUtil.activities.mapNotNull { it.get() }.filter { !it.isFinishing }
        open.drop(1).forEach { it.finish() }
    }
}
