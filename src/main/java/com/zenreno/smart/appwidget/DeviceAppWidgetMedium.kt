/*
 * Medium-size widget, type 1. For each id it builds views with WidgetMediumViewHelper and pushes
 * them to AppWidgetManager.
 */
package com.zenreno.smart.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceAppWidgetMedium : Hilt_DeviceAppWidgetMedium() {

    @Inject
    lateinit var widgetMediumViewHelper: WidgetMediumViewHelper

    override fun getWidgetType(): Int = 1

    override suspend fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val widgetViews = widgetMediumViewHelper.buildAppWidgetViews(
            context,
            appWidgetId,
            getWidgetType()
        )

        // Errors from pushing the views are printed and swallowed, so one failing id does not end
        // onUpdate's loop over the others.
        try {
            appWidgetManager.updateAppWidget(appWidgetId, widgetViews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
