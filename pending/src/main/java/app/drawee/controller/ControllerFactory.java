package app.drawee.controller;

import android.content.res.Resources;

import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.drawable.DrawableFactory;

import executors.NpsArgInitializer;

import release.AfterLoginUseCase;

import pipeline.GoogleApiProvider;
import pipeline.ConfigHolder;

public final class ControllerFactory extends ConfigHolder {
    public ControllerFactory() {
    }

    @Override
    public final GoogleApiProvider createController(
            Resources resources, AfterLoginUseCase deferredReleaser, DrawableFactory animatedDrawableFactory,
            NpsArgInitializer uiThreadImmediateExecutorService, MemoryCache memoryCache
    ) {
        // Each call returns a new DraweeController2, so controllers never share state; the
        // arguments are passed on unchanged, in the order its constructor takes them.
        return new DraweeController2(
                resources,
                deferredReleaser,
                animatedDrawableFactory,
                uiThreadImmediateExecutorService,
                memoryCache
        );
    }
}
