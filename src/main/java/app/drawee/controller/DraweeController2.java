/*
 * Pipeline drawee controller that, during each initialize call, sets the fetching field of a
 * FetchAwareHierarchy to true and resets it to false once the parent class has finished. Other
 * hierarchy types pass through with no change.
 */
package app.drawee.controller;

import android.content.res.Resources;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.ImmutableList;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.drawable.DrawableFactory;

import java.util.concurrent.Executor;

import hierarchies.FetchAwareHierarchy;


public final class DraweeController2 extends PipelineDraweeController {
    public DraweeController2(
            Resources resources,
            DeferredReleaser deferredReleaser,
            DrawableFactory drawableFactory,
            Executor UiThreadExecutorService,
            MemoryCache memoryCache
    ) {
        // Passes null as the last parent-constructor argument, since this controller's constructor
        // takes no sixth value.
        super(resources, deferredReleaser, drawableFactory, UiThreadExecutorService, memoryCache, null);
    }

    @Override
    public final void initialize(
            Supplier dataSourceSupplier,
            String id,
            CacheKey cacheKey,
            Object callerContext,
            ImmutableList customDrawableFactories
    ) {
        // Reading the hierarchy once before the parent call makes the reset below apply to the
        // same object that was flagged.
        Object hierarchy = getHierarchy();

        // Flag a fetch-aware hierarchy only while the parent sets up the fetch
        boolean isDroppeeWrappedHierarchy = hierarchy instanceof FetchAwareHierarchy;
        if (isDroppeeWrappedHierarchy) {
            ((FetchAwareHierarchy) hierarchy).fetching = true;
        }

        super.initialize(dataSourceSupplier, id, cacheKey, callerContext, customDrawableFactories);

        // Runs only after super.initialize returns normally, so code the parent invokes during
        // setup sees fetching as true.
        if (isDroppeeWrappedHierarchy) {
            ((FetchAwareHierarchy) hierarchy).fetching = false;
        }
    }
}
