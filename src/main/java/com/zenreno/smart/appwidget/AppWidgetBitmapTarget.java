/*
 * Pushes a loaded device image into a home-screen widget. When the image loader delivers a bitmap,
 * it is set on the device image view of the held RemoteViews. A click intent that opens the device
 * detail is attached to that same view, and the views are sent to AppWidgetManager for this widget
 * id. The widget id, widget type, device and views are fixed at construction and only read in the
 * callback.
 */
package com.zenreno.smart.appwidget;

import com.zenreno.smart.R;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.transition.Transition;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;

import app.imageview.SizedImageTarget;

import app.logging.Logger2;

public final class AppWidgetBitmapTarget extends SizedImageTarget {
    public final int appWidgetId;
    public final Context context;
    public final RRDeviceBeanV2 device;
    public final int widgetType;
    public final RemoteViews views;

    public AppWidgetBitmapTarget(final int appWidgetId, final int widgetType, RRDeviceBeanV2 device, RemoteViews views, AppWidgetViewHelper appWidgetViewHelper, Context context) {
        super();
        this.appWidgetId = appWidgetId;
        this.widgetType = widgetType;
        this.device = device;
        this.views = views;
        this.context = context;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast requires the load to be requested as a bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        // device must not be null, since its name and duid are read below.
        RRDeviceBeanV2 device = this.device;
        StringBuilder sb = new StringBuilder();
        sb.append("buildAppWidgetViews onResourceReady appWidgetId = ");
        sb.append(this.appWidgetId);
        sb.append(", widgetType = ");
        final int widgetType = this.widgetType;
        sb.append(widgetType);
        sb.append(" name = ");
        sb.append(device.getName());
        Logger2.log("AppWidgetViewHelper", sb.toString());
        RemoteViews remoteViews = this.views;
        final int imageViewId = R.id.imageDeviceContent;
        remoteViews.setImageViewBitmap(imageViewId, bitmap);
        RemoteViews updatedViews = this.views;
        final int appWidgetId = this.appWidgetId;
        // The image and the click intent sit on the same view, so tapping the picture opens the
        // detail for this device's duid, widget id and widget type.
        updatedViews.setOnClickPendingIntent(imageViewId, AppWidgetViewHelper.Companion.createDetailPendingIntent(appWidgetId, widgetType, this.context, device.getDuid()));
        // A failed update is only printed, so no exception leaves the image callback.
        try {
            AppWidgetManager.getInstance(this.context).updateAppWidget(appWidgetId, updatedViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
