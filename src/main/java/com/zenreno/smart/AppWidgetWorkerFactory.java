/*
 * Builds a new AppWidgetWorker on each create call. It pairs the per-run Context and
 * WorkerParameters with six provider fields read from the wrapped component.
 */
package com.zenreno.smart;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenreno.smart.appwidget.AppWidgetWorker;
import com.zenreno.smart.appwidget.AppWidgetWorker_AssistedFactory;

public final class AppWidgetWorkerFactory implements AppWidgetWorker_AssistedFactory {
    public final ComponentBindingProvider singletonCImpl;

    public AppWidgetWorkerFactory(ComponentBindingProvider singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final AppWidgetWorker create(Context context, WorkerParameters parameters) {
        // The provider fields are passed without calling get, so the worker resolves those
        // dependencies only when it uses them. Their order must follow the worker's constructor.
        return new AppWidgetWorker(context, parameters, this.singletonCImpl.component.devicesRepoProvider, this.singletonCImpl.component.homeRepoProvider, this.singletonCImpl.component.bluetoothProvider, this.singletonCImpl.component.appWidgetStoreProvider, this.singletonCImpl.component.userRepoProvider, this.singletonCImpl.component.networkHelperProvider);
    }
}
