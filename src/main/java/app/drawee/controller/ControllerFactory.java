/*
 * Extends the pipeline controller factory so that the controllers it creates are DraweeController2
 * instances built from the pipeline's shared resources, releaser, drawable factory, UI-thread
 * executor and memory cache.
 */
package app.drawee.controller;

import android.content.res.Resources;

import com.facebook.common.internal.ImmutableList;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerFactory;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.drawable.DrawableFactory;

import java.util.concurrent.Executor;

public final class ControllerFactory extends PipelineDraweeControllerFactory {
    public ControllerFactory() {
    }

    @Override
    public final PipelineDraweeController internalCreateController(
            Resources resources, DeferredReleaser deferredReleaser, DrawableFactory animatedDrawableFactory,
            Executor uiThreadImmediateExecutorService, MemoryCache memoryCache, ImmutableList customDrawableFactories
    ) {
        // The customDrawableFactories list is not forwarded here; DraweeController2 receives it
        // later through initialize.
        return new DraweeController2(
                resources,
                deferredReleaser,
                animatedDrawableFactory,
                uiThreadImmediateExecutorService,
                memoryCache
        );
    }
}
