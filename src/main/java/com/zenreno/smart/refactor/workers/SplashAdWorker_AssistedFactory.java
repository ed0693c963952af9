/*
 * Assisted-injection factory through which Hilt's worker factory builds SplashAdWorker instances.
 */
package com.zenreno.smart.refactor.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SplashAdWorker_AssistedFactory extends WorkerAssistedFactory<SplashAdWorker> {
}
