/*
 * Implements AnalyticsKit by delegating every overridden member straight to dataSource, adding no
 * state or logic of its own.
 */
package app.analytics2

import analytics.model.AnalyticsEvent
import zendesk.analyticskit.android.AnalyticsKit
import zendesk.analyticskit.android.internal.data.OooO00o_2

class AnalyticsKitAdapter(
    val dataSource: OooO00o_2
): AnalyticsKit {

    /**
     * Runs dataSource.OooO0Oo once per adapter, before any delegated call can reach dataSource.
     */
    init {
        dataSource.OooO0Oo()
    }

    override fun OooO00o(): String {
        return dataSource.OooO0o
    }

    override suspend fun OooO0O0(event: AnalyticsEvent) {
        dataSource.OooO0OO(event)
    }

    override suspend fun OooO0OO(): Boolean {
        return dataSource.OooO0O0()
    }

    override suspend fun OooO0Oo(enabled: Boolean) {
        dataSource.OooO00o(enabled)
    }
}
