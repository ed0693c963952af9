/*
 * Waits one second on the calling thread, logging before and after, then asks the
 * DeviceAppWidgetManager from the helper's provider to refresh every widget view.
 */
package com.zenreno.smart.appwidget

import app.logging.Logger2

class AppWidgetUpdateRunnable(val helper: AppWidgetViewHelper) : Runnable {
    override fun run() {
        Logger2.info(AppWidgetViewHelper.TAG, "buildAppWidgetViews loadCache end")
        try {
            // An interrupted sleep is only printed, so the refresh still runs, just earlier.
            Thread.sleep(1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger2.info(
            AppWidgetViewHelper.TAG, "buildAppWidgetViews updateAllAppWidgetView"
        )
        helper.deviceAppWidgetManagerProvider.get().updateAllAppWidgetView()
    }
}
