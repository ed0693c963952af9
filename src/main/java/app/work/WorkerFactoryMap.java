package app.work;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Map-based worker factory that looks up an assisted factory by worker class name and creates the
 * worker with it. Unknown names yield {@code null}.
 */
public final class WorkerFactoryMap extends WorkerFactory {

  /**
   * Keyed by the worker class name that WorkManager passes to createWorker.
   */
  public final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>
      workerProviders;

  public WorkerFactoryMap(
      ImmutableMap<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>
          workerProviders) {
    this.workerProviders = workerProviders;
  }

  @Override
  public final ListenableWorker createWorker(
      Context context, String workerClassName, WorkerParameters workerParameters) {
    // The cast below is unchecked; each provider must yield a factory for the class it is
    // registered under.
    Provider<WorkerAssistedFactory<? extends ListenableWorker>> factoryProvider =
        workerProviders.get(workerClassName);
    // Returning null for an unknown name lets WorkManager fall back to its default worker
    // creation.
    if (factoryProvider == null) {
      return null;
    }
    // noinspection unchecked
    return ((WorkerAssistedFactory<ListenableWorker>) factoryProvider.get())
        .create(context, workerParameters);
  }
}
