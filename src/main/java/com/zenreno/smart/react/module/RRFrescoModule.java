/*
 * Replaces the module registered as FrescoModule, since canOverrideExistingModule returns true,
 * and forwards its constructor arguments to FrescoModule unchanged.
 */
package com.zenreno.smart.react.module;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.fresco.FrescoModule;

@ReactModule(name = "FrescoModule")
public class RRFrescoModule extends FrescoModule {
	@Override
	public boolean canOverrideExistingModule() {
		return true;
	}

	public RRFrescoModule(ReactApplicationContext reactContext, boolean flag, @Nullable com.facebook.imagepipeline.core.ImagePipelineConfig config) {
		super(reactContext, flag, config);
	}

	/**
	 * The empty body keeps FrescoModule's own initialize from running.
	 */
	@Override
	public void initialize() {
	}
}
