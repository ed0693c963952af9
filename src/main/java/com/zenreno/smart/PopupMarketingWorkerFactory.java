/*
 * Builds PopupMarketingWorker instances for WorkManager's assisted injection. It passes the
 * context and parameters it receives, plus three providers taken from the singleton component.
 * Each create call returns a new worker.
 */
package com.zenreno.smart;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenreno.smart.refactor.workers.PopupMarketingWorker;
import com.zenreno.smart.refactor.workers.PopupMarketingWorker_AssistedFactory;

public final class PopupMarketingWorkerFactory implements PopupMarketingWorker_AssistedFactory {
    public final ComponentBindingProvider singletonComponent;

    public PopupMarketingWorkerFactory(ComponentBindingProvider componentBindingProvider) {
        singletonComponent = componentBindingProvider;
    }

    @Override // com.zenreno.smart.refactor.workers.PopupMarketingWorker_AssistedFactory
    public final PopupMarketingWorker create(Context context, WorkerParameters workerParameters) {
        HiltSingletonComponentImpl hiltComponent;
        // The component is read from singletonComponent on every call, so that field must be set
        // before WorkManager asks for a worker, or this line throws NullPointerException.
        return new PopupMarketingWorker(context, workerParameters, (hiltComponent = singletonComponent.component).userRepoProvider, hiltComponent.userRepoBProvider, hiltComponent.apiKitProvider);
    }
}
