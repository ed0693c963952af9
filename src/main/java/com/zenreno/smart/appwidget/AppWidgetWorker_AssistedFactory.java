/*
 * Assisted factory through which Hilt's WorkManager integration builds AppWidgetWorker with its
 * injected dependencies.
 */
package com.zenreno.smart.appwidget;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AppWidgetWorker_AssistedFactory extends WorkerAssistedFactory<AppWidgetWorker> {
}
