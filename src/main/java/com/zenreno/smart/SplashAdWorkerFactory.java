/*
 * Creates SplashAdWorker instances when WorkManager asks this assisted factory. Each call returns
 * a new worker built from the given context and parameters and from three providers taken from the
 * singleton component.
 */
package com.zenreno.smart;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenreno.smart.refactor.workers.SplashAdWorker;
import com.zenreno.smart.refactor.workers.SplashAdWorker_AssistedFactory;

public final class SplashAdWorkerFactory implements SplashAdWorker_AssistedFactory {
    public final ComponentBindingProvider singletonComponent;

    public SplashAdWorkerFactory(ComponentBindingProvider componentBindingProvider) {
        singletonComponent = componentBindingProvider;
    }

    @Override // com.zenreno.smart.refactor.workers.SplashAdWorker_AssistedFactory
    public final SplashAdWorker create(Context context, WorkerParameters workerParameters) {
        HiltSingletonComponentImpl hiltComponent;
        // The component field is read again on every call; if it is still null, this throws
        // NullPointerException.
        return new SplashAdWorker(context, workerParameters, (hiltComponent = singletonComponent.component).userRepoProvider, hiltComponent.userRepoBProvider, hiltComponent.apiKitProvider);
    }
}
