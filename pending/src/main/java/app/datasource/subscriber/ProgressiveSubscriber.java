/*
 * Relays the progress, result and failure events of one DataSource to a BaseDraweeController,
 * tagged with the request id and prefetch flag given at construction. The controller decides
 * whether the source is still current and handles results and failures.
 */
package app.datasource.subscriber;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

/**
 * Forwards the events of a request DataSource to its drawee controller.
 */
public final class ProgressiveSubscriber extends BaseDataSubscriber {
    public final BaseDraweeController consumer;
    public final String requestId;
    public final boolean isPrefetch;

    public ProgressiveSubscriber(BaseDraweeController consumer,
                                 String requestId, boolean isPrefetch) {
        this.consumer = consumer;
        this.requestId = requestId;
        this.isPrefetch = isPrefetch;
    }

    @Override
    public final void onProgressUpdate(final DataSource dataSource) {
        // we can ignore progressive updates that came after the image load has finished

        final boolean isFinished = dataSource.isFinished();
        final float progress = dataSource.getProgress();

        // A source the controller no longer expects for this request id is closed here, so its
        // later updates never reach the hierarchy.
        if (!consumer.isExpectedDataSource(requestId, dataSource)) {
            consumer.logMessage("ignore_old_datasource @ onProgress", null);
            dataSource.close();
            return;
        }

        // A finished source's progress is not pushed, leaving the final value to the result path.
        if (!isFinished) {
            consumer.draweeHierarchy.setProgress(progress, false);
        }
    }

    @Override
    public final void onNewResultImpl(
            final DataSource dataSource
    ) {
        boolean isFinished = dataSource.isFinished();
        float progress = dataSource.getProgress();
        Object image = dataSource.getResult();

        // A null result on an unfinished source is ignored; once finished, it is reported as a
        // failure with a NullPointerException.
        if (image != null) {
            consumer.handleNewResult(requestId, dataSource, image, progress, isFinished, isPrefetch, false);
        } else if (isFinished) {
            consumer.handleFailure(requestId, dataSource, new NullPointerException(), true);
        }
    }

    @Override
    public final void onFailureImpl(final DataSource dataSource) {
        final Throwable throwable = dataSource.getFailureCause();
        // The source's failure cause is passed through as is, with the same true flag as the
        // null-result failure above.
        consumer.handleFailure(requestId, dataSource, throwable, true);
    }
}
